/*
 * Stand-in for Firebase Cloud Messaging's registration token: the token is made once per install
 * and kept in SharedPreferences, and every getToken call delivers that same token to its callback.
 * A failure while reading or making it is delivered to onError.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS_NAME = "firebase_messaging";
    private static final String KEY_TOKEN = "token";

    public interface TokenCallback {
        void onToken(String token);

        void onError(Exception e);
    }

    public static void getToken(Context context, TokenCallback callback) {
        String token;
        try {
            token = readOrMakeToken(context);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onToken(token);
    }

    private static synchronized String readOrMakeToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
