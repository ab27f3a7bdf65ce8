/*
 * Base for request payloads: each instance holds the BasicInfo singleton taken when it is built,
 * plus an extArgs string that stays null until setExtArgs is called.
 */
package com.brirator.task.entity.request;

import com.brirator.core.common.entity.BasicInfo;

/**
 * 请求数据基类：每个请求都带上设备和游戏的基础信息
 */
public class BasePostData {

    protected BasicInfo basicInfo = BasicInfo.getInstance();   // 基础信息
    protected String extArgs;                                   // 扩展参数

    public void setExtArgs(String extArgs) {
        this.extArgs = extArgs;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }
}
