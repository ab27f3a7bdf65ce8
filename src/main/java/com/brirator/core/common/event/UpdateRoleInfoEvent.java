/*
 * Carries the RoleInfo the game sent when its role changed.
 */
package com.brirator.core.common.event;

import com.brirator.core.common.entity.RoleInfo;

/**
 * 角色信息更新
 */
public class UpdateRoleInfoEvent {
    private RoleInfo roleInfo;

    public UpdateRoleInfoEvent(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
