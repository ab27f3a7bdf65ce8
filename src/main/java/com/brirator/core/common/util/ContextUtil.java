package com.brirator.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Keeps the application context and the current game Activity for code that has no context of
 * its own.
 */
public class ContextUtil {
    private static Context applicationContext;
    private static Activity gameActivity;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    /**
     * Null until the application has been created.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    /**
     * 退出游戏: finishes the game Activity and ends the process.
     */
    public static void exitGame() {
        if (gameActivity != null) {
            gameActivity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
