/*
 * Sends the SDK init request once the Adjust ad id is known or a wait of about six seconds has
 * passed, and reports the outcome as a ReqInitResultEvent. postInitData starts a cycle guarded by
 * the initing flag. postInitDataInternal polls every 100 ms and then posts the JSON request. Both
 * the response path and the failure path clear the flag before posting the event.
 */
package com.brirator.task;

import android.text.TextUtils;

import com.brirator.adjust.AdjustManager;
import com.brirator.core.common.constant.InitStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.init.ReqInitResultEvent;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.common.util.http.OkHttpCallBack;
import com.brirator.core.common.util.http.OkHttpUtil;
import com.brirator.task.constant.TaskConfig;
import com.brirator.task.entity.request.ReqInitData;
import com.brirator.task.entity.response.ReqInitResult;

public class InitTask {
  private boolean initing;
  private int waitingTime;

  public static InitTask getInstance() {
    return InitTaskHolder.INITTASK;
  }

  private static class InitTaskHolder {
    private static InitTask INITTASK = new InitTask();
  }

  void postInitData() {
    // Repeated calls while a request or the polling wait is in progress are dropped; the flag is
    // cleared only when a result event is produced.
    if (initing) return;
    waitingTime = 0;
    initing = true;
    postInitDataInternal();
  }

  private void postInitDataInternal() {
    // Wait up to about 6 seconds for the Adjust ad id before sending init data
    if (TextUtils.isEmpty(AdjustManager.getInstance().getAdjustAdId())
        && waitingTime <= 6000) {
      // waitingTime grows by 100 per retry and the check still allows 6000, so at most 61 retries
      // run and the request goes out after roughly 6100 ms even if the ad id is still empty.
      RunnableHandler.postDelayed(new Runnable() {

        @Override
        public void run() {
          waitingTime += 100;
          postInitDataInternal();
        }
      }, 100L);
    } else {
      if(waitingTime>0){
        LyLog.e("初始化时获取adjustAdId等待了" + waitingTime + "ms");
      }
      ReqInitData reqInitData = new ReqInitData();
      final String json = GsonUtil.getInstance().toJson(reqInitData);
      final String requestUrl = TaskConfig.buildUrl(TaskConfig.URL_INIT,
          reqInitData.getBasicInfo());
      OkHttpUtil.getInstance().postJsonData(requestUrl, json, new OkHttpCallBack<ReqInitResult>() {

        @Override
        public void onFailure() {
          sendInitFail();
        }

        @Override
        public void onResponse(ReqInitResult result) {
          initing = false;
          if (result == null) {
            onFailure();
            return;
          }
          // A success code without a verified signature is rewritten to the signature error code
          // and message, so listeners receive an unverified success as a signature failure.
          if (InitStatusCode.SUCCESS.getCode() == result.getRes().getCode() && !result
              .isVerified()) {
            result.getRes().setCode(InitStatusCode.FAIL_SIGNATURE_ERROR.getCode());
            result.getRes().setMsg(InitStatusCode.FAIL_SIGNATURE_ERROR.getDes());
          }
          ReqInitResultEvent resultEvent = new ReqInitResultEvent();
          resultEvent.setResult(result, result.getRes());
          SdkEventManager.postEvent(resultEvent);
        }
      }, ReqInitResult.class);
    }
  }

  private void sendInitFail(){
    initing = false;
    // Failure carries the generic FAIL code with an empty message and no other data.
    ReqInitResult result = new ReqInitResult.Builder().res(
        new BaseResult(InitStatusCode.FAIL.getCode(), "")).build();
    ReqInitResultEvent resultEvent = new ReqInitResultEvent();
    resultEvent.setResult(result, result.getRes());
    SdkEventManager.postEvent(resultEvent);
  }
}
