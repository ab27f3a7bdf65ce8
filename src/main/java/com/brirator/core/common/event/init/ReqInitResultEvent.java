/*
 * The initialization answer with the step's status; setResult fills both.
 */
package com.brirator.core.common.event.init;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEvent;
import com.brirator.task.entity.response.ReqInitResult;

/**
 * 初始化结果
 */
public class ReqInitResultEvent extends SdkEvent<ReqInitResult> {

    public ReqInitResultEvent() {
    }

    /**
     * Sets the data and the status together; the event type stays null.
     */
    public void setResult(ReqInitResult result, BaseResult res) {
        this.data = result;
        this.res = res;
    }
}
