/*
 * Resolves a resource by name and type through getIdentifier in the context's own package, then
 * reads its value. The methods without a Context use the application context held by ContextUtil,
 * so that context must be set first. A missing name gives an id of 0, which each reader turns into
 * its default.
 */
package com.brirator.core.common.util;

import android.content.Context;

/**
 * Looks resources up by name on the application context kept in ContextUtil. A name that does
 * not exist gives "", 0 or false.
 */
public class ResourceUtil {

    public static String findStringByName(String name) {
        return findStringByName(ContextUtil.getApplicationContext(), name);
    }

    public static String findStringByName(Context context, String name) {
        int id = findId(context, name, "string");
        // getIdentifier returns 0 when no resource of that name and type exists; for example, an
        // absent string name gives "".
        if (id == 0) {
            return "";
        }
        return context.getResources().getString(id);
    }

    public static int findIntegerByName(String name) {
        // Null until ContextUtil has been given the application context; in that case findId
        // throws a NullPointerException at context.getResources().
        Context context = ContextUtil.getApplicationContext();
        int id = findId(context, name, "integer");
        if (id == 0) {
            return 0;
        }
        return context.getResources().getInteger(id);
    }

    public static boolean findBoolByName(String name) {
        Context context = ContextUtil.getApplicationContext();
        int id = findId(context, name, "bool");
        if (id == 0) {
            return false;
        }
        return context.getResources().getBoolean(id);
    }

    public static int findId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
