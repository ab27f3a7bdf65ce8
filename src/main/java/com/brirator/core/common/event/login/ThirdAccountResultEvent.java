/*
 * The answer to a login or logout, with the event type, a status, optional data and the platform
 * used. It is built only through Builder, whose constructor takes the event type. res, data and
 * loginPlatform are optional and stay null when not set.
 */
package com.brirator.core.common.event.login;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEvent;

/**
 * 登录或登出结果 (LOGIN_RES or LOGOUT_RES). res holds an AccountStatusCode; data holds the
 * LoginResult after a server login.
 */
public class ThirdAccountResultEvent extends SdkEvent<Object> {
    private PlatformDef loginPlatform;

    /**
     * Copies the builder's values into the fields inherited from SdkEvent and into loginPlatform.
     */
    private ThirdAccountResultEvent(Builder builder) {
        super(builder.eventType);
        res = builder.res;
        data = builder.data;
        loginPlatform = builder.loginPlatform;
    }

    public PlatformDef getLoginPlatform() {
        return loginPlatform;
    }

    /**
     * Chained setters; the last value set for a field is the one used.
     */
    public static final class Builder {
        private EventType eventType;
        private BaseResult res;
        private PlatformDef loginPlatform;
        private Object data;

        /**
         * The event type is the one value the builder must be given.
         */
        public Builder(EventType eventType) {
            this.eventType = eventType;
        }

        public Builder res(BaseResult val) {
            res = val;
            return this;
        }

        public Builder loginPlatform(PlatformDef val) {
            loginPlatform = val;
            return this;
        }

        public Builder data(Object val) {
            data = val;
            return this;
        }

        public ThirdAccountResultEvent build() {
            return new ThirdAccountResultEvent(this);
        }
    }
}
