/*
 * Lazy-holder singleton around one Gson instance, created on the first getInstance() call. Every
 * caller therefore serialises and parses with the same default settings.
 */
package com.brirator.core.common.util.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One Gson shared by the whole SDK.
 */
public class GsonUtil {
    private final Gson gson;

    private GsonUtil() {
        gson = new Gson();
    }

    public static GsonUtil getInstance() {
        return GsonUtilHolder.GSON_UTIL;
    }

    private static class GsonUtilHolder {
        private static final GsonUtil GSON_UTIL = new GsonUtil();
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Overload for generic targets, such as a List of some class, which a plain Class cannot
     * describe.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
