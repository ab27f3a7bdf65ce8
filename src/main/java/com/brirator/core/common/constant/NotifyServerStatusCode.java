/*
 * Result codes of notifying the server of a payment. The values 0, -1 and -2 mirror the other
 * result sets, and NULL is -100.
 */
package com.brirator.core.common.constant;

/**
 * 通知服务器结果码. NULL means the step was not reached.
 */
public enum NotifyServerStatusCode {
    SUCCESS(0, "success"),
    FAIL(-1, "fail"),
    FAIL_SIGNATURE_ERROR(-2, "signature error"),
    NULL(-100, "null");

    private final int code;
    private final String des;

    NotifyServerStatusCode(int code, String des) {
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
