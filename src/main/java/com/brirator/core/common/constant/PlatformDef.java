package com.brirator.core.common.constant;

/**
 * 登录平台
 */
public enum PlatformDef {
    GUEST("guest");

    private final String platformName;

    PlatformDef(String platformName) {
        this.platformName = platformName;
    }

    /**
     * The name sent to the server, for example "guest".
     */
    public String getPlatformName() {
        return platformName;
    }
}
