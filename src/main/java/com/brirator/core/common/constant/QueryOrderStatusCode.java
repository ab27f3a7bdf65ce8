/*
 * Result codes of an order query: 0 success, -1 failure, -2 signature error, each with a short
 * description.
 */
package com.brirator.core.common.constant;

/**
 * 查询订单结果码
 */
public enum QueryOrderStatusCode {
    SUCCESS(0, "success"),
    FAIL(-1, "fail"),
    FAIL_SIGNATURE_ERROR(-2, "signature error");

    private final int code;
    private final String des;

    QueryOrderStatusCode(int code, String des) {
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
