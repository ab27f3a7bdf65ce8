package com.brirator.core.common.util;

/**
 * Log switch read from the bool resource sdkLogConfig.
 */
public class DebugUtils {

    private DebugUtils() {
    }

    public static DebugUtils getInstance() {
        return DebugUtilsHolder.DEBUG_UTILS;
    }

    private static class DebugUtilsHolder {
        private static final DebugUtils DEBUG_UTILS = new DebugUtils();
    }

    /**
     * False while ContextUtil has no application context yet.
     */
    public boolean isEnableLog() {
        if (ContextUtil.getApplicationContext() == null) {
            return false;
        }
        return ResourceUtil.findBoolByName("sdkLogConfig");
    }
}
