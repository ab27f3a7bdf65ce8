/*
 * Init request that adds the Adjust ad id, read once from AdjustManager when the object is built.
 */
package com.brirator.task.entity.request;

import com.brirator.adjust.AdjustManager;

/**
 * 初始化请求
 */
public class ReqInitData extends BasePostData {

    private String adid;    // Adjust 广告id，构造时读取

    public ReqInitData() {
        adid = AdjustManager.getInstance().getAdjustAdId();
    }
}
