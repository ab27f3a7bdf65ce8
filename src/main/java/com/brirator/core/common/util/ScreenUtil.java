package com.brirator.core.common.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen helpers for the game Activity.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The Activity is not kept; every caller shares one instance.
     */
    public static ScreenUtil getInstance(Activity activity) {
        return ScreenUtilHolder.SCREEN_UTIL;
    }

    private static class ScreenUtilHolder {
        private static final ScreenUtil SCREEN_UTIL = new ScreenUtil();
    }

    /**
     * 全屏, no title. Must run before the Activity's super.onCreate sets up its content.
     */
    public void requestFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
