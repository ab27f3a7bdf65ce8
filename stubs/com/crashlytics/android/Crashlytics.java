/*
 * Stand-in for Crashlytics crash reporting: log keeps the last lines logged (at most 64), and
 * logException writes the report to the Android log (tag "Crashlytics"): the kept lines, then the
 * throwable's stack trace. The last reported throwable can be read with getLastException.
 */
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedList;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final int MAX_LINES = 64;
    private static final LinkedList<String> LINES = new LinkedList<>();
    private static Throwable lastException;

    public static synchronized void log(String msg) {
        LINES.add(msg);
        if (LINES.size() > MAX_LINES) {
            LINES.removeFirst();
        }
    }

    public static synchronized void logException(Throwable throwable) {
        StringBuilder report = new StringBuilder();
        for (String line : LINES) {
            report.append(line).append('\n');
        }
        report.append(Log.getStackTraceString(throwable));
        Log.e(TAG, report.toString());
        lastException = throwable;
    }

    public static synchronized Throwable getLastException() {
        return lastException;
    }
}
