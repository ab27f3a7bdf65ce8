/*
 * Stand-in for the Adjust attribution SDK: onCreate starts it with a config and makes the ad id
 * (adid) once, as the attribution server would assign it to this install; trackEvent logs each
 * event and keeps it in a list that a test can read with getTrackedEvents.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final List<AdjustEvent> TRACKED_EVENTS = new ArrayList<>();
    private static String adid;

    public static synchronized void onCreate(AdjustConfig config) {
        if (adid == null) {
            // 32 hex digits, the form of an id given by the attribution server
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        Log.d(TAG, "onCreate appToken:" + config.appToken + " environment:" + config.environment + " adid:" + adid);
    }

    /**
     * Null until onCreate has run.
     */
    public static synchronized String getAdid() {
        return adid;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        TRACKED_EVENTS.add(event);
        Log.d(TAG, "trackEvent token:" + event.getEventToken() + " callbackParameters:" + event.getCallbackParameters());
    }

    /**
     * Events tracked so far, oldest first.
     */
    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(TRACKED_EVENTS);
    }
}
