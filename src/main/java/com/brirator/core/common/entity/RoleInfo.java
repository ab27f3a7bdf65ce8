package com.brirator.core.common.entity;

/**
 * 角色信息, filled by Gson from the game's JSON.
 */
public class RoleInfo {
    private String platformUId;    //平台用户id
    private String serverId;       // 游戏服ID
    private String serverName;     // 游戏服名称
    private String roleId;         //角色ID
    private String roleName;       //角色名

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
}
