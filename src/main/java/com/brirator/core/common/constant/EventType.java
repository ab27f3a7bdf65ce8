package com.brirator.core.common.constant;

/**
 * Request and result types carried by SdkEvent.
 */
public enum EventType {
    LOGIN_REQ,
    LOGIN_RES,
    LOGOUT_REQ,
    LOGOUT_RES,
    QUERY_ORDER_REQ,
    QUERY_ORDER_RES
}
