/*
 * Login request that adds a platform name, such as "guest", to the inherited base fields.
 */
package com.brirator.task.entity.request;

/**
 * 第三方登录请求
 */
public class LoginData extends BasePostData {

    private String platform;    // 登录平台名，例如 "guest"

    public LoginData(String platform) {
        this.platform = platform;
    }
}
