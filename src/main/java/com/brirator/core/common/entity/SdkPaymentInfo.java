/*
 * Payment data passed in by the game: its order id, its pass-through value, the product code, the
 * amount and the currency. The values are set only through Builder and read through getters.
 */
package com.brirator.core.common.entity;

/**
 * 游戏传入的支付信息
 */
public class SdkPaymentInfo {
    private String gameOrderId;    //游戏订单号
    private String gameExt;        //游戏透传参数
    private String productCode;    //商品编码
    private float amount;          //金额
    private String currency;       //币种

    /**
     * Fields the builder never set stay null, or 0 for the amount.
     */
    private SdkPaymentInfo(Builder builder) {
        gameOrderId = builder.gameOrderId;
        gameExt = builder.gameExt;
        productCode = builder.productCode;
        amount = builder.amount;
        currency = builder.currency;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameExt() {
        return gameExt;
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

    /**
     * A chained builder; calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private String gameOrderId;
        private String gameExt;
        private String productCode;
        private float amount;
        private String currency;

        public Builder() {
        }

        public Builder gameOrderId(String val) {
            gameOrderId = val;
            return this;
        }

        public Builder gameExt(String val) {
            gameExt = val;
            return this;
        }

        public Builder productCode(String val) {
            productCode = val;
            return this;
        }

        /**
         * The amount is a float; for example, 4.99 is stored as the nearest float value.
         */
        public Builder amount(float val) {
            amount = val;
            return this;
        }

        public Builder currency(String val) {
            currency = val;
            return this;
        }

        /**
         * Each call returns a new object with the builder's current values.
         */
        public SdkPaymentInfo build() {
            return new SdkPaymentInfo(this);
        }
    }
}
