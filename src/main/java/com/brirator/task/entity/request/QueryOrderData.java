/*
 * Request body for querying a player's order history, identified by platform user id plus server
 * and role. It is built only through the nested Builder, whose build() copies the five fields and
 * passes extArgs to BasePostData.setExtArgs. extArgs is null there when extArgs() was never
 * called. No getters are declared here.
 */
package com.brirator.task.entity.request;

/**
 * 查询订单
 */
public class QueryOrderData extends BasePostData {

    private String platformUId;    //平台用户id
    private String serverId;       // 游戏服ID
    private String serverName;         // 游戏服名称
    private String roleId;           //角色ID
    private String roleName;         //角色名

    private QueryOrderData(Builder builder) {
        setExtArgs(builder.extArgs);
        platformUId = builder.platformUId;
        serverId = builder.serverId;
        serverName = builder.serverName;
        roleId = builder.roleId;
        roleName = builder.roleName;
    }

    public static final class Builder {
        private String extArgs;
        private String platformUId;
        private String serverId;
        private String serverName;
        private String roleId;
        private String roleName;

        public Builder() {
        }


        public Builder extArgs(String val) {
            extArgs = val;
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

        /**
         * Each call returns a new object from the builder's current values; unset fields stay
         * null.
         */
        public QueryOrderData build() {
            return new QueryOrderData(this);
        }
    }
}
