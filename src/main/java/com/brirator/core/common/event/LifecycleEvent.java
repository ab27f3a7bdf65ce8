/*
 * Carries one Application or game Activity callback as an object. The event type says which
 * callback it was. The constructor chosen decides which fields are set: one sets the Application
 * only, one sets the Activity only, and one adds the request code, result code and returned
 * Intent.
 */
package com.brirator.core.common.event;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brirator.core.common.constant.LifecycleEventType;

/**
 * An Application or game Activity callback. Only onGameActivityResult carries the request code,
 * result code and Intent.
 */
public class LifecycleEvent {
    private LifecycleEventType lifecycleEventType;
    private Activity activity;
    private Application application;
    private int requestCode;
    private int resultCode;
    private Intent data;

    /**
     * The Application-only form; activity stays null and both codes stay 0.
     */
    public LifecycleEvent(LifecycleEventType lifecycleEventType, Application application) {
        this.lifecycleEventType = lifecycleEventType;
        this.application = application;
    }

    /**
     * The Activity-only form; application stays null and both codes stay 0.
     */
    public LifecycleEvent(LifecycleEventType lifecycleEventType, Activity activity) {
        this.lifecycleEventType = lifecycleEventType;
        this.activity = activity;
    }

    /**
     * The form for a returned result; application stays null.
     */
    public LifecycleEvent(LifecycleEventType lifecycleEventType, Activity activity, int requestCode, int resultCode, Intent data) {
        this.lifecycleEventType = lifecycleEventType;
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public LifecycleEventType getLifecycleEventType() {
        return lifecycleEventType;
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Holds 0 unless the event was built with the result constructor.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Null for events without a result, and also when the result carried no Intent.
     */
    public Intent getData() {
        return data;
    }
}
