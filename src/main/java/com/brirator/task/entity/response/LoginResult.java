/*
 * Login response that adds the platform user id and token to the status, time and sign that
 * OpResult checks.
 */
package com.brirator.task.entity.response;

/**
 * 登录结果
 */
public class LoginResult extends OpResult {

    private String userId;   // 平台用户id
    private String token;    // 登录令牌

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
