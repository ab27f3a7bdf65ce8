/*
 * Result codes of initialization: 0 for success, -1 for a general failure and -2 for a signature
 * error, each with a short description.
 */
package com.brirator.core.common.constant;

/**
 * 初始化结果码
 */
public enum InitStatusCode {
    SUCCESS(0, "success"),
    FAIL(-1, "fail"),
    FAIL_SIGNATURE_ERROR(-2, "signature error");

    private final int code;
    private final String des;

    InitStatusCode(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
