package com.brirator.adjust;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;

import java.util.Map;

/**
 * Singleton over Adjust: started once when the application is created, gives the ad id and
 * tracks events.
 */
public class AdjustManager {

    private static class AdjustManagerHolder {
        private final static AdjustManager ADJUST_MANAGER = new AdjustManager();
    }

    private AdjustManager() {
    }

    public static AdjustManager getInstance() {
        return AdjustManagerHolder.ADJUST_MANAGER;
    }

    /**
     * App token is string adjust_app_token; bool adjust_sandbox picks the sandbox environment.
     */
    public void init(Application application) {
        String appToken = ResourceUtil.findStringByName(application, "adjust_app_token");
        String environment = ResourceUtil.findBoolByName("adjust_sandbox")
                ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        LyLog.d("adjust init environment:" + environment);
        Adjust.onCreate(new AdjustConfig(application, appToken, environment));
    }

    /**
     * 获取adjust的广告id，还没有时为null
     */
    public String getAdjustAdId() {
        return Adjust.getAdid();
    }

    /**
     * @param token  事件token
     * @param params 回调参数，可以为null
     */
    public void trackEvent(String token, Map<String, String> params) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
            }
        }
        Adjust.trackEvent(adjustEvent);
    }
}
