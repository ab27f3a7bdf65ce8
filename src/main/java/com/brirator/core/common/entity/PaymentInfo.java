/*
 * Full payment data built with Builder, serialized as a purchase's developer payload and read back
 * with loadFromDevPayload. Setters exist only for the four order fields, platformOrderId, goodsId,
 * amount and currency, so the create-order answer can fill them after the object is built. Every
 * other field is fixed once built.
 */
package com.brirator.core.common.entity;

import com.brirator.core.common.util.http.GsonUtil;

/**
 * 支付信息. The order fields (platformOrderId, goodsId, amount, currency) are set again from the
 * create-order answer.
 */
public class PaymentInfo {
    /**
     * Player and role fields identify who pays and where; the game-side fields carry the game's
     * own order data.
     */
    private int payChannelId;          //平台支付渠道
    private String platformUId;        //平台用户id
    private String serverId;           // 游戏服ID
    private String serverName;         // 游戏服名称
    private String roleId;             //角色ID
    private String roleName;           //角色名
    private String productCode;        //商品编码
    private String gameOrderId;        //游戏订单号
    private String gameExt;            //游戏透传参数
    /**
     * These four have setters, unlike the fields above them.
     */
    private String platformOrderId;    //平台订单号
    private String goodsId;            //商品编号
    private float amount;              //订单的金额
    private String currency;           //订单的金额的币种

    /**
     * Copies each Builder field; a field never set on the builder stays null, or 0 for the
     * numbers.
     */
    private PaymentInfo(Builder builder) {
        payChannelId = builder.payChannelId;
        platformUId = builder.platformUId;
        serverId = builder.serverId;
        serverName = builder.serverName;
        roleId = builder.roleId;
        roleName = builder.roleName;
        productCode = builder.productCode;
        gameOrderId = builder.gameOrderId;
        gameExt = builder.gameExt;
        platformOrderId = builder.platformOrderId;
        goodsId = builder.goodsId;
        amount = builder.amount;
        currency = builder.currency;
    }

    /**
     * Reads the PaymentInfo JSON a purchase carried as its developer payload.
     */
    public static PaymentInfo loadFromDevPayload(String json) {
        // Gson fills the fields by name without going through Builder; a key missing from the JSON
        // leaves its field null or 0.
        return GsonUtil.getInstance().fromJson(json, PaymentInfo.class);
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getPlatformUId() {
        return platformUId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameExt() {
        return gameExt;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    /**
     * Set from the create-order answer after the object is built.
     */
    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * The amount is a float, so an answer such as 0.99 is stored as the nearest float value.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Each setter stores one value and returns the same builder, so calls can be chained in any
     * order and a later call overwrites an earlier one.
     */
    public static final class Builder {
        private int payChannelId;
        private String platformUId;
        private String serverId;
        private String serverName;
        private String roleId;
        private String roleName;
        private String productCode;
        private String gameOrderId;
        private String gameExt;
        private String platformOrderId;
        private String goodsId;
        private float amount;
        private String currency;

        public Builder() {
        }

        public Builder payChannelId(int val) {
            payChannelId = val;
            return this;
        }

        public Builder platformUId(String val) {
            platformUId = val;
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

        public Builder productCode(String val) {
            productCode = val;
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

        /**
         * Each call makes a new PaymentInfo from the builder's current values, so one builder can
         * produce several objects.
         */
        public PaymentInfo build() {
            return new PaymentInfo(this);
        }
    }
}
