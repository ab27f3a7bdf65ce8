/*
 * Request body sent to verify a completed purchase. It carries server and role, platform user and
 * pay channel, product and platform order id, and the purchase id, order id, data and signature.
 * It also holds a purchase status code plus amount and currency. Instances come only from the
 * nested Builder, whose build() passes itself to the private constructor that copies every field,
 * and are then read through getters. With no setters declared here, the values are fixed once
 * built. Unlike CreateOrderData's builder, extArgs starts as null, so setExtArgs gets null if
 * extArgs() is never called.
 */
package com.brirator.task.entity.request;

public class PayNotifyData extends BasePostData {

    private String serverId;       // 游戏服ID
    private String serverName;         // 游戏服名称
    private String roleId;           //角色ID
    private String roleName;         //角色名
    private String platformUId;    //平台用户id
    private int payChannelId;      //平台支付渠道
    private String productCode;                 //商品编码
    private String platformOrderId;      //平台订单号
    private String purchaseId;     //购买id
    private String purchaseOrderId;     //购买订单号
    /**
     * purchaseData and purchaseSign are carried as opaque strings, and nothing in this class
     * parses or checks them.
     */
    private String purchaseData;   //购买数据
    private String purchaseSign;   //购买签名
    /**
     * Plain int that defaults to 0 if unset; this class gives the numbers no meaning.
     */
    private int purchaseStatus;   //支付状态
    private float amount;           //订单的金额
    private String currency;       //订单的金额的币种


    private PayNotifyData(Builder builder) {
        // extArgs lives in BasePostData, so it is set through the inherited setter rather than
        // assigned directly.
        setExtArgs(builder.extArgs);
        serverId = builder.serverId;
        serverName = builder.serverName;
        roleId = builder.roleId;
        roleName = builder.roleName;
        platformUId = builder.platformUId;
        payChannelId = builder.payChannelId;
        productCode = builder.productCode;
        platformOrderId = builder.platformOrderId;
        purchaseId = builder.purchaseId;
        purchaseOrderId = builder.purchaseOrderId;
        purchaseData = builder.purchaseData;
        purchaseSign = builder.purchaseSign;
        purchaseStatus = builder.purchaseStatus;
        amount = builder.amount;
        currency = builder.currency;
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

    public String getPlatformUId() {
        return platformUId;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getPurchaseSign() {
        return purchaseSign;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The Builder mirrors every field of the outer class one to one. When adding a field, add it
     * here, add a setter and add its copy line in the private constructor, or it silently stays at
     * its default.
     */
    public static final class Builder {
        private String extArgs;
        private String serverId;
        private String serverName;
        private String roleId;
        private String roleName;
        private String platformUId;
        private int payChannelId;
        private String productCode;
        private String platformOrderId;
        private String purchaseId;
        private String purchaseOrderId;
        private String purchaseData;
        private String purchaseSign;
        /**
         * purchaseStatus, payChannelId and amount are primitives, so an unset value reads as 0
         * rather than null.
         */
        private int purchaseStatus;
        private float amount;
        private String currency;


        public Builder() {

        }


        /**
         * Each setter returns the same builder for chaining, and a repeated call overwrites the
         * earlier value.
         */
        public Builder extArgs(String val) {
            extArgs = val;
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

        public Builder platformUId(String val) {
            platformUId = val;
            return this;
        }

        public Builder payChannelId(int val) {
            payChannelId = val;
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

        public Builder purchaseId(String val) {
            purchaseId = val;
            return this;
        }

        public Builder purchaseOrderId(String val) {
            purchaseOrderId = val;
            return this;
        }

        public Builder purchaseData(String val) {
            purchaseData = val;
            return this;
        }

        public Builder purchaseSign(String val) {
            purchaseSign = val;
            return this;
        }

        public Builder purchaseStatus(int val) {
            purchaseStatus = val;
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
         * Each call yields a new independent object, and later builder changes do not reach
         * objects already built.
         */
        public PayNotifyData build() {
            return new PayNotifyData(this);
        }
    }
}
