package com.brirator.core.common.event.pay;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.event.SdkEvent;

/**
 * 通知服务器支付结果. data holds the request sent to the server; a supplementary notification
 * is one for a purchase found later, not for the payment the game is waiting on.
 */
public class NotifyServerEvent<T> extends SdkEvent<T> {
    private PaymentInfo paymentInfo;
    private BaseResult paymentResult;
    private boolean supplementary;

    public NotifyServerEvent() {
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public BaseResult getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(BaseResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public boolean isSupplementary() {
        return supplementary;
    }

    public void setSupplementary(boolean supplementary) {
        this.supplementary = supplementary;
    }
}
