/*
 * Sends JSON bodies by POST through one shared OkHttpClient and reports the outcome to an
 * OkHttpCallBack. postJsonData enqueues the call, and OkHttp runs it on its own thread, where the
 * body is read and parsed with GsonUtil. The result, or the failure, is then posted to the main
 * looper through RunnableHandler with zero delay. postFailure is the shared path for all three
 * failure cases: an IO error, an error status and a failed read.
 */
package com.brirator.core.common.util.http;

import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.RunnableHandler;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttpClient for the SDK's JSON requests. Requests run asynchronously and every callback is
 * handed to the main looper.
 */
public class OkHttpUtil {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient okHttpClient;

    private OkHttpUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static OkHttpUtil getInstance() {
        return OkHttpUtilHolder.OK_HTTP_UTIL;
    }

    private static class OkHttpUtilHolder {
        private static final OkHttpUtil OK_HTTP_UTIL = new OkHttpUtil();
    }

    /**
     * POSTs json to url. An HTTP error status or an IO failure gives onFailure(); a body that is
     * empty or does not parse as clazz gives onResponse(null).
     */
    public <T> void postJsonData(final String url, String json, final OkHttpCallBack<T> callBack, final Class<T> clazz) {
        LyLog.d("request url:" + url + " json:" + json);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LyLog.e(e, "request failed url:" + url);
                postFailure(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body on every path, including the early return for
                // an error status.
                try (ResponseBody responseBody = response.body()) {
                    // A status outside 2xx means the body is not read, and the caller gets
                    // onFailure instead of onResponse.
                    if (!response.isSuccessful()) {
                        LyLog.e("response url:" + url + " code:" + response.code());
                        postFailure(callBack);
                        return;
                    }
                    // Reading can throw an IOException, which the catch below turns into
                    // onFailure.
                    body = responseBody.string();
                } catch (IOException e) {
                    LyLog.e(e, "response read failed url:" + url);
                    postFailure(callBack);
                    return;
                }
                LyLog.d("response url:" + url + " body:" + body);
                T parsed = null;
                try {
                    // Gson returns null for an empty body and throws JsonParseException for text
                    // that does not fit clazz, so both cases end as onResponse(null).
                    parsed = GsonUtil.getInstance().fromJson(body, clazz);
                } catch (JsonParseException e) {
                    LyLog.e(e, "response does not parse url:" + url);
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final T result = parsed;
                // Posting to the main looper keeps onResponse off OkHttp's thread; the zero delay
                // only queues the call.
                RunnableHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                }, 0L);
            }
        });
    }

    /**
     * Same main-looper hop as the success path, so onFailure also runs on the main thread.
     */
    private static <T> void postFailure(final OkHttpCallBack<T> callBack) {
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure();
            }
        }, 0L);
    }
}
