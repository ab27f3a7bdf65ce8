/*
 * A request to initialize, with no data and no result set.
 */
package com.brirator.core.common.event.init;

import com.brirator.core.common.event.SdkEvent;

/**
 * 请求初始化
 */
public class ReqInitEvent extends SdkEvent<Object> {

    public ReqInitEvent() {
    }
}
