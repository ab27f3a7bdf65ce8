/*
 * Sends one analytics event for each sensorsTrack call. The event id, the caller's properties and
 * the BasicInfo singleton are put into a StringMap, serialised to JSON and POSTed to the URL held
 * in the string resource url_datareport. The server's answer is parsed as a StringMap and only
 * logged on the main looper, and a failure is only logged as well.
 */
package com.brirator.data;

import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.StringMap;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.common.util.http.OkHttpCallBack;
import com.brirator.core.common.util.http.OkHttpUtil;

import java.util.Map;

/**
 * Singleton that reports data events to the data server (string url_datareport). The answer is
 * only logged.
 */
public class DataManager {

    /**
     * Holder class, so the instance is created on the first getInstance() call.
     */
    private static class DataManagerHolder {
        private final static DataManager DATA_MANAGER = new DataManager();
    }

    private DataManager() {
    }

    public static DataManager getInstance() {
        return DataManagerHolder.DATA_MANAGER;
    }

    /**
     * 上报事件，内容为 {"event":eventId,"properties":properties,"basicInfo":BasicInfo}
     */
    public void sensorsTrack(final String eventId, Map<String, Object> properties) {
        StringMap data = new StringMap();
        data.put("event", eventId);
        data.put("properties", properties);
        data.put("basicInfo", BasicInfo.getInstance());
        String json = GsonUtil.getInstance().toJson(data);
        // Looked up on every call through ResourceUtil, so ContextUtil's application context must
        // already be set.
        String url = ResourceUtil.findStringByName("url_datareport");
        OkHttpUtil.getInstance().postJsonData(url, json, new OkHttpCallBack<StringMap>() {
            @Override
            public void onFailure() {
                LyLog.e("sensorsTrack failed event:" + eventId);
            }

            @Override
            public void onResponse(StringMap result) {
                // result is null when the body was empty or not JSON, and Gson writes that as
                // "null".
                LyLog.d("sensorsTrack event:" + eventId + " result:" + GsonUtil.getInstance().toJson(result));
            }
        }, StringMap.class);
    }
}
