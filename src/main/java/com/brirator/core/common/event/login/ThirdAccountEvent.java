/*
 * A login or logout request for one platform. The event type tells the two apart and platformDef
 * names the platform; data and res stay unset.
 */
package com.brirator.core.common.event.login;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.event.SdkEvent;

/**
 * 登录或登出请求 (LOGIN_REQ or LOGOUT_REQ) for one platform.
 */
public class ThirdAccountEvent extends SdkEvent<Object> {
    private PlatformDef platformDef;

    /**
     * The caller picks the EventType, for example LOGIN_REQ with PlatformDef.GUEST.
     */
    public ThirdAccountEvent(EventType eventType, PlatformDef platformDef) {
        super(eventType);
        this.platformDef = platformDef;
    }

    public PlatformDef getPlatformDef() {
        return platformDef;
    }
}
