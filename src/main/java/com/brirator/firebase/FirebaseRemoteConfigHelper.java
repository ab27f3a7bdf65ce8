package com.brirator.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Singleton that reads Remote Config values by key, converted to the asked type.
 */
public class FirebaseRemoteConfigHelper {

    private static class FirebaseRemoteConfigHelperHolder {
        private final static FirebaseRemoteConfigHelper FIREBASE_REMOTE_CONFIG_HELPER = new FirebaseRemoteConfigHelper();
    }

    private FirebaseRemoteConfigHelper() {
    }

    public static FirebaseRemoteConfigHelper getInstance() {
        return FirebaseRemoteConfigHelperHolder.FIREBASE_REMOTE_CONFIG_HELPER;
    }

    /**
     * @param key      配置的key
     * @param type     "STRING"、"BOOLEAN"、"LONG" 或 "DOUBLE"，其他按 STRING
     * @param defValue Remote Config 没有这个key时返回的默认值
     * @return String、Boolean、Long 或 Double，没有配置时为 defValue
     */
    public Object getConfig(String key, String type, Object defValue) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (!remoteConfig.hasValue(key)) {
            return defValue;
        }
        String value = remoteConfig.getString(key);
        switch (type) {
            case "BOOLEAN":
                return Boolean.parseBoolean(value);
            case "LONG":
                return Long.parseLong(value);
            case "DOUBLE":
                return Double.parseDouble(value);
            default:
                return value;
        }
    }
}
