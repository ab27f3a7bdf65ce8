/*
 * Sends the authorized platform's name as JSON to the server's third-party login URL, which
 * TaskConfig builds from BasicInfo. It turns the asynchronous reply into a ThirdAccountResultEvent
 * on the bus. LySDKManager's subscriber then records the platform and reports onLogin or
 * onLoginFail to the game. Only a success event carries the LoginResult as data, and that is the
 * only case where the subscriber casts it.
 */
package com.brirator.task;

import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.common.util.http.OkHttpCallBack;
import com.brirator.core.common.util.http.OkHttpUtil;
import com.brirator.task.constant.TaskConfig;
import com.brirator.task.entity.request.LoginData;
import com.brirator.task.entity.response.LoginResult;

/**
 * Singleton that logs an authorized third-party account in to the SDK server. Every path posts
 * exactly one LOGIN_RES ThirdAccountResultEvent.
 */
public class LoginTask {

  public static LoginTask getInstance() {
    return LoginTaskHolder.LOGINTASK;
  }

  private static class LoginTaskHolder {

    private static LoginTask LOGINTASK = new LoginTask();
  }

  /**
   * Called by TaskManager for an AUTHORIZED login result. Only a verified success becomes
   * LOGIN_SUCCESS; everything else is LOGIN_FAIL.
   */
  void handleThirdPlatformLoginSuccess(ThirdAccountResultEvent event) {
    final PlatformDef platform = event.getLoginPlatform();
    LoginData loginData = new LoginData(platform.getPlatformName());
    final String json = GsonUtil.getInstance().toJson(loginData);
    final String requestUrl = TaskConfig.buildUrl(TaskConfig.URL_THIRD_PART_LOGIN,
        BasicInfo.getInstance());
    // The callbacks run after this method returns. The platform is captured as final so every
    // outcome is tagged with it.
    OkHttpUtil.getInstance().postJsonData(requestUrl, json, new OkHttpCallBack<LoginResult>() {

      @Override
      public void onFailure() {
        sendLoginFail(platform, AccountStatusCode.LOGIN_FAIL.getDes());
      }

      @Override
      public void onResponse(LoginResult result) {
        // A null body is treated like a network failure, so the generic LOGIN_FAIL description is
        // sent.
        if (result == null) {
          onFailure();
          return;
        }
        // The server's code is checked before the signature. A reply with any non-success code
        // fails here with the server's own message, whether or not it is verified.
        if (AccountStatusCode.LOGIN_SUCCESS.getCode() != result.getRes().getCode()) {
          // 服务器返回错误码：保留服务器的 msg
          LyLog.e("登录失败 code=" + result.getRes().getCode() + " msg=" + result.getRes().getMsg());
          sendLoginFail(platform, result.getRes().getMsg());
          return;
        }
        // Reached only with a success code. An unverified result reports the generic failure text,
        // not the server's message.
        if (!result.isVerified()) {
          LyLog.e("登录结果签名校验失败");
          sendLoginFail(platform, AccountStatusCode.LOGIN_FAIL.getDes());
          return;
        }
        SdkEventManager.postEvent(new ThirdAccountResultEvent.Builder(EventType.LOGIN_RES)
            .res(new BaseResult(AccountStatusCode.LOGIN_SUCCESS.getCode(),
                AccountStatusCode.LOGIN_SUCCESS.getDes()))
            .loginPlatform(platform)
            .data(result)
            .build());
      }
    }, LoginResult.class);
  }

  /**
   * Failure events keep the platform but set data to null. LySDKManager reads the data only on
   * LOGIN_SUCCESS.
   */
  private void sendLoginFail(PlatformDef platform, String msg) {
    SdkEventManager.postEvent(new ThirdAccountResultEvent.Builder(EventType.LOGIN_RES)
        .res(new BaseResult(AccountStatusCode.LOGIN_FAIL.getCode(), msg))
        .loginPlatform(platform)
        .data(null)
        .build());
  }
}
