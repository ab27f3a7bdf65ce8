/*
 * Stand-in for Firebase Remote Config: the values published on the console, as strings. With no
 * console there are none; setValue stands for a value published there, which is then held and
 * read by key.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> VALUES = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Test-side switch: publishes a value for the key, or withdraws it when value is null.
     */
    public static void setValue(String key, String value) {
        synchronized (VALUES) {
            if (value == null) {
                VALUES.remove(key);
            } else {
                VALUES.put(key, value);
            }
        }
    }

    public boolean hasValue(String key) {
        synchronized (VALUES) {
            return VALUES.containsKey(key);
        }
    }

    /**
     * Null when no value is held for the key.
     */
    public String getString(String key) {
        synchronized (VALUES) {
            return VALUES.get(key);
        }
    }
}
