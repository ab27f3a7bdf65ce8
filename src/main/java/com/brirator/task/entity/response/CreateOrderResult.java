/*
 * Result of an order-creation call. It pairs the result status res, inherited from OpResult, with
 * product code, platform order id, goods id, amount and currency. It can be made empty with the
 * public no-arg constructor, or filled through the Builder, whose build() calls the public
 * constructor that copies every builder field. Only productCode has a setter, so the other fields
 * of this class are fixed after construction.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.BaseResult;

/**
 * 创建订单结果
 */
public class CreateOrderResult extends OpResult {

    private String productCode;      // 商品编码

    private String platformOrderId;   //平台订单号

    private String goodsId;           //商品编号

    private float amount;


    private String currency;

    public CreateOrderResult(Builder builder) {
        setRes(builder.res);
        setExtArgs(builder.extArgs);
        setRes(builder.res);
        productCode = builder.productCode;
        platformOrderId = builder.platformOrderId;
        goodsId = builder.goodsId;
        amount = builder.amount;
        currency = builder.currency;
    }


    /**
     * Returns the res field declared in OpResult directly. That field must be visible to
     * subclasses for this to compile.
     */
    @Override
    public BaseResult getRes() {
        return res;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Leaves every field declared in this class at null or 0.0f. Only productCode can be filled in
     * afterwards through a setter here.
     */
    public CreateOrderResult() {
    }


    public static final class Builder {
        private BaseResult res;
        private String extArgs;
        private String productCode;
        private String platformOrderId;
        private String goodsId;
        private float amount;
        private String currency;

        public Builder() {

        }

        public Builder res(BaseResult val) {
            res = val;
            return this;
        }

        public Builder productCode(String val) {
            productCode = val;
            return this;
        }

        public Builder platformOrderId(String val) {
            platformOrderId = val;
            return this;
        }

        public Builder goodsId(String val) {
            goodsId = val;
            return this;
        }

        public Builder amount(float val) {
            amount = val;
            return this;
        }

        public Builder currency(String val) {
            currency = val;
            return this;
        }

        public CreateOrderResult build() {
            return new CreateOrderResult(this);
        }

        /**
         * Declared after build() but chains like the others, since setter order does not matter
         * before build().
         */
        public Builder extArgs(String val){
            extArgs = val;
            return this;
        }
    }
}
