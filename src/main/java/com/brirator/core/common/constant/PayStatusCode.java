/*
 * Payment result codes with descriptions. The real results use 2 to 4, not negative values, while
 * NULL at -100 marks a step not reached.
 */
package com.brirator.core.common.constant;

/**
 * 支付结果码. NULL means the step was not reached.
 */
public enum PayStatusCode {
    SUCCESS(0, "success"),
    FAIL(2, "fail"),
    CANCEL(3, "cancel"),
    UNSUPPORT(4, "unsupport"),
    NULL(-100, "null");

    private final int code;
    private final String des;

    PayStatusCode(int code, String des) {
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
