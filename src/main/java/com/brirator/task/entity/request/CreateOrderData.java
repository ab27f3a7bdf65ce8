/*
 * Request body for creating a payment order. It holds the platform user, pay channel, product,
 * server and role, game order id, pass-through field, amount and currency. Values are gathered in
 * the nested Builder and copied by the private constructor, so build() is the only way to get an
 * instance. extArgs goes to BasePostData through setExtArgs. Nothing is validated: fields never
 * set stay null, 0 or 0.0f.
 */
package com.brirator.task.entity.request;

/**
 * 创建订单
 */
public class CreateOrderData extends BasePostData {

    private String platformUId;    //平台用户id
    private int payChannelId;      //平台支付渠道
    private String productCode;                 //商品编码
    private String serverId;         // 游戏服ID
    private String serverName;       // 游戏服名称
    private String roleId;           //角色ID
    private String roleName;         //角色名
    private String gameOrderId;    //游戏订单号
    private String gameExt;        //游戏透传字段
    private float amount;          //金额
    private String currency;       //币种

    private CreateOrderData(Builder builder) {
        setExtArgs(builder.extArgs);
        platformUId = builder.platformUId;
        payChannelId = builder.payChannelId;
        productCode = builder.productCode;
        serverId = builder.serverId;
        serverName = builder.serverName;
        roleId = builder.roleId;
        roleName = builder.roleName;
        gameOrderId = builder.gameOrderId;
        gameExt = builder.gameExt;
        amount = builder.amount;
        currency = builder.currency;
    }

    public static final class Builder {
        /**
         * Defaults to "", so setExtArgs receives an empty string rather than null when extArgs()
         * is never called. The PayNotifyData and QueryOrderData builders default it to null
         * instead.
         */
        private String extArgs = "";
        private String platformUId;
        private int payChannelId;
        private String productCode;
        private String serverId;
        private String serverName;
        private String roleId;
        private String roleName;
        private String gameOrderId;
        private String gameExt;
        private float amount;
        private String currency;

        public Builder() {

        }


        /**
         * Every setter returns this same builder so calls chain, e.g. new
         * Builder().productCode(p).amount(0.99f).build(). Calling a setter twice keeps the last
         * value.
         */
        public Builder extArgs(String val) {
            extArgs = val;
            return this;
        }

        public Builder platformUId(String val) {
            platformUId = val;
            return this;
        }


        /**
         * Left at 0 when the setter is never called; no check rejects that.
         */
        public Builder payChannelId(int val) {
            payChannelId = val;
            return this;
        }

        public Builder productCode(String val) {
            productCode = val;
            return this;
        }

        public Builder serverId(String val) {
            serverId = val;
            return this;
        }

        public Builder serverName(String val) {
            serverName = val;
            return this;
        }

        public Builder roleId(String val) {
            roleId = val;
            return this;
        }

        public Builder roleName(String val) {
            roleName = val;
            return this;
        }

        public Builder gameOrderId(String val) {
            gameOrderId = val;
            return this;
        }

        public Builder gameExt(String val) {
            gameExt = val;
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

        /**
         * Each call creates a new object from the builder's current values. The builder can be
         * reused, and later setter calls do not change objects already built, since only strings
         * and primitives are copied.
         */
        public CreateOrderData build() {
            return new CreateOrderData(this);
        }
    }
}
