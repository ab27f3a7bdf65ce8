/*
 * Request event for the order-history query. It only forwards the given EventType to SdkEvent and
 * adds no fields of its own.
 */
package com.brirator.core.common.event.pay;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.event.SdkEvent;

/**
 * 查询历史订单请求 (QUERY_ORDER_REQ); data holds the QueryOrderData.
 */
public class QueryOrderEvent<T> extends SdkEvent<T> {

    public QueryOrderEvent(EventType eventType) {
        super(eventType);
    }
}
