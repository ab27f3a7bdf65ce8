package com.brirator.core.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirator.core.common.util.ResourceUtil;

/**
 * 闪屏: a full-screen plain placeholder (a solid colour with the app's name) over the game view
 * until the game is ready.
 */
public class SplashView {
    private static TextView splashView;
    private static SplashFinishListener splashFinishListener;

    public interface SplashFinishListener {
        void onFinish();
    }

    /**
     * Colours splash_background and splash_text are looked up by name.
     */
    public static void show(Activity activity, SplashFinishListener listener) {
        splashFinishListener = listener;
        TextView textView = new TextView(activity);
        int backgroundId = ResourceUtil.findId(activity, "splash_background", "color");
        if (backgroundId != 0) {
            textView.setBackgroundColor(activity.getColor(backgroundId));
        }
        int textColorId = ResourceUtil.findId(activity, "splash_text", "color");
        if (textColorId != 0) {
            textView.setTextColor(activity.getColor(textColorId));
        }
        textView.setText(ResourceUtil.findStringByName(activity, "app_name"));
        textView.setGravity(Gravity.CENTER);
        activity.addContentView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = textView;
    }

    /**
     * Removes the splash if it is shown and calls onFinish once.
     */
    public static void onGameReady() {
        if (splashView != null) {
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null) {
                parent.removeView(splashView);
            }
            splashView = null;
        }
        if (splashFinishListener != null) {
            SplashFinishListener listener = splashFinishListener;
            splashFinishListener = null;
            listener.onFinish();
        }
    }
}
