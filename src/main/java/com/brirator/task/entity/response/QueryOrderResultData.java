/*
 * History-order query response: the server's order list plus OpResult's status and signature
 * fields; orders stays null until it is filled in.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.HistoryOrder;

import java.util.List;

/**
 * 历史订单查询结果
 */
public class QueryOrderResultData extends OpResult {

    private List<HistoryOrder> orders;   // 历史订单

    public QueryOrderResultData() {
    }

    public List<HistoryOrder> getOrders() {
        return orders;
    }
}
