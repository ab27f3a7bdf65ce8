/*
 * One past order from the query answer. It has no setters, so only Gson's field-by-field filling
 * sets its values.
 */
package com.brirator.core.common.entity;

/**
 * 历史订单, filled by Gson from the query answer.
 */
public class HistoryOrder {
    /**
     * Gson matches each JSON key to the field of the same name, so these names must equal the
     * answer's keys.
     */
    private String platformOrderId;  //平台订单号
    private String gameOrderId;      //游戏订单号
    private String productCode;      //商品编码
    /**
     * The amount is held as a float.
     */
    private float amount;            //金额
    private String currency;         //币种
    private int status;              //订单状态

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getStatus() {
        return status;
    }
}
