/*
 * A numeric code and message describing one step's outcome. Results are stored here as the getCode
 * and getDes of a status enum.
 */
package com.brirator.core.common.entity;

/**
 * Status of a step, as JSON {"code":0,"msg":""}.
 */
public class BaseResult {
    private int code;
    private String msg;

    /**
     * An empty instance has code 0 and a null msg.
     */
    public BaseResult() {
    }

    public BaseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
