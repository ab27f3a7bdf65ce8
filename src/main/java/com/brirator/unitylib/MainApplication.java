package com.brirator.unitylib;

import android.app.Application;
import android.content.Context;

import com.brirator.sdk.LySDKManager;

/**
 * The manifest's application: hands the application callbacks to the SDK before any Activity
 * starts.
 */
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LySDKManager.getInstance().attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LySDKManager.getInstance().onApplicationCreate(this);
    }
}
