/*
 * Result codes of login and logout, each with a short description. fromStatusCode turns a raw code
 * back into a constant.
 */
package com.brirator.core.common.constant;

/**
 * 账号结果码
 */
public enum AccountStatusCode {
    LOGIN_SUCCESS(0, "login success"),
    LOGIN_FAIL(-1, "login fail"),
    AUTHORIZED(1, "authorized"),
    LOGOUT_SUCCESS(2, "logout success");

    private final int code;
    private final String des;

    AccountStatusCode(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * Any code that matches no constant gives LOGIN_FAIL.
     */
    public static AccountStatusCode fromStatusCode(int code) {
        // Codes are distinct, so at most one constant matches; for example, 2 gives LOGOUT_SUCCESS
        // and 5 gives LOGIN_FAIL.
        for (AccountStatusCode statusCode : values()) {
            if (statusCode.code == code) {
                return statusCode;
            }
        }
        return LOGIN_FAIL;
    }
}
