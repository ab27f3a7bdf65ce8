/*
 * Gives the SDK one shared object that fetches the push-messaging token through a callback and
 * writes key/value pairs into Analytics user properties. The holder class creates the instance on
 * the first getInstance call, so the private constructor runs once. No state is kept between
 * calls.
 */
package com.brirator.firebase;

import androidx.collection.ArrayMap;

import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyLog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Singleton over Firebase: the messaging token and the Analytics user properties.
 */
public class FirebaseManager {

    public interface FirebaseTokenListener {
        void onReceived(String token);

        void onReceivedError(Exception e);
    }

    private static class FirebaseManagerHolder {
        private final static FirebaseManager FIREBASE_MANAGER = new FirebaseManager();
    }

    private FirebaseManager() {
    }

    public static FirebaseManager getInstance() {
        return FirebaseManagerHolder.FIREBASE_MANAGER;
    }

    /**
     * 获取firebase推送token
     */
    public void obtainFirebaseToken(final FirebaseTokenListener listener) {
        // The listener is used without a check inside both callbacks, so it must not be null. The
        // token is logged in full at debug level before it is passed on.
        FirebaseMessaging.getToken(ContextUtil.getApplicationContext(), new FirebaseMessaging.TokenCallback() {
            @Override
            public void onToken(String token) {
                LyLog.d("firebase token:" + token);
                listener.onReceived(token);
            }

            @Override
            public void onError(Exception e) {
                LyLog.e(e, "firebase token error");
                listener.onReceivedError(e);
            }
        });
    }

    /**
     * 每一对都设置为Analytics的用户属性
     */
    public void setUserProperty(ArrayMap<String, String> arrayMap) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance();
        // Walks the ArrayMap by index over its keys and values. An empty map sets nothing, and
        // ArrayMap keys are unique, so no property is set twice in one call.
        for (int i = 0; i < arrayMap.size(); i++) {
            firebaseAnalytics.setUserProperty(arrayMap.keyAt(i), arrayMap.valueAt(i));
        }
    }
}
