package com.brirator.core.common.event.pay;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.event.SdkEvent;
import com.brirator.task.entity.response.QueryOrderResultData;

/**
 * 查询历史订单结果 (QUERY_ORDER_RES); res holds the status and data the whole answer.
 */
public class QueryOrderResultEvent extends SdkEvent<QueryOrderResultData> {

    public QueryOrderResultEvent(EventType eventType) {
        super(eventType);
    }
}
