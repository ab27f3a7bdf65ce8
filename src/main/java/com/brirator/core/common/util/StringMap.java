package com.brirator.core.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A String to Object map that Gson can fill, with typed getters for the game's JSON payloads.
 */
public class StringMap extends HashMap<String, Object> {

    /**
     * Null when the key is missing; any other value as its text.
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Null when the key is missing or its value is not a map.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMap(String key) {
        Object value = get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
