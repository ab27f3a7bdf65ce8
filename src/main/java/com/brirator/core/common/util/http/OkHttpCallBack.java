package com.brirator.core.common.util.http;

/**
 * Result of an OkHttpUtil request; both methods run on the main looper.
 */
public interface OkHttpCallBack<T> {

    /**
     * Network failure or an HTTP error status.
     */
    void onFailure();

    /**
     * The parsed body, or null when the body is empty or does not parse.
     */
    void onResponse(T result);
}
