/*
 * Mutable carrier for everything about one payment once the server has been notified: the
 * PaymentInfo, the purchase order id and one BaseResult for each of the three steps. It has a
 * no-argument constructor and a getter and setter for each field, so a caller fills it in step by
 * step. Nothing is checked, and any field left unset stays null, or false for supplementary.
 */
package com.brirator.core.common.event.pay;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.event.SdkEvent;

/**
 * 通知服务器结果, with the results of the three pay steps: create order, payment, notify.
 */
public class NotifyServerResultEvent extends SdkEvent<Object> {
    private PaymentInfo paymentInfo;
    /**
     * Held on its own, separate from the PaymentInfo.
     */
    private String purchaseOrderId;
    /**
     * One result per step, in pay order: create order, then payment, then notify server.
     */
    private BaseResult createOrderResult;
    private BaseResult paymentResult;
    private BaseResult notifyServerResult;
    /**
     * Same meaning as the flag on NotifyServerEvent: true for a purchase found later, not the one
     * the game is waiting on.
     */
    private boolean supplementary;

    public NotifyServerResultEvent() {
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public BaseResult getCreateOrderResult() {
        return createOrderResult;
    }

    public void setCreateOrderResult(BaseResult createOrderResult) {
        this.createOrderResult = createOrderResult;
    }

    public BaseResult getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(BaseResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public BaseResult getNotifyServerResult() {
        return notifyServerResult;
    }

    public void setNotifyServerResult(BaseResult notifyServerResult) {
        this.notifyServerResult = notifyServerResult;
    }

    public boolean isSupplementary() {
        return supplementary;
    }

    public void setSupplementary(boolean supplementary) {
        this.supplementary = supplementary;
    }
}
