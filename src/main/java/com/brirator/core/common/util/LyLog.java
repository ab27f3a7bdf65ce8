/*
 * Static logging helpers that write to Android's log under one fixed tag, and only while
 * DebugUtils reports logging enabled. Every message passes through buildMessage, which prefixes it
 * with the current thread id and the short class and method name of the code that called the
 * logger.
 */
package com.brirator.core.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LyLog {
    public static final String TAG = "LyLog";

    public static void v(String str) {
        if (DebugUtils.getInstance().isEnableLog())
            Log.v(TAG, buildMessage(str));
    }

    public static void d(String str) {
        if (DebugUtils.getInstance().isEnableLog())
            Log.d(TAG, buildMessage(str));
    }

    public static void e(String str) {
        if (DebugUtils.getInstance().isEnableLog())
            Log.e(TAG, buildMessage(str));
    }

    public static void e(Throwable e, String str) {
        if (DebugUtils.getInstance().isEnableLog())
            Log.e(TAG, buildMessage(str), e);
    }

    public static void p(String key, String str) {
        if (DebugUtils.getInstance().isEnableLog())
            Log.d(TAG, "" + buildMessage(key + "=" + str));
    }


    /**
     * Returns "[threadId] <Caller.method>: ---> msg". An empty or null message is logged as the
     * text null, and if formatting throws, the error is printed and an empty string is returned.
     */
    private static String buildMessage(String msg) {
        String result = "";
        if (TextUtils.isEmpty(msg)) {
            msg = "null";
        }
        String caller = "<unknown>";
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        // Frame 0 is buildMessage and frame 1 is the public log method, so the search starts at
        // the caller's frame.
        for (int i = 2; i < stackTrace.length; i++) {
            Class<?> clazz = stackTrace[i].getClass();
            if (!clazz.equals(LyLog.class)) {
                String callingClass = stackTrace[i].getClassName();
                // "a.b.Outer$Inner" becomes "Outer$Inner" and then "Inner"; with no '$',
                // lastIndexOf gives -1, so the whole name stays.
                callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

                caller = callingClass + "." + stackTrace[i].getMethodName();
                break;
            }
        }
        StringBuilder sb = new StringBuilder("---> ");
        try {
            sb.append(msg);
            String threadId = String.valueOf(Thread.currentThread().getId());
            result = String.format(Locale.US, "[%s] <%s>: %s", threadId, caller, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        return result;
    }
}
