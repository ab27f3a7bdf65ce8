/*
 * Final pay outcome returned to the game. It holds a BaseResult for each of the three steps
 * (create order, payment, notify server) plus the PaymentInfo. Values go in only through the
 * Builder and come out only through getters. The Builder fills in nothing by itself, so a result
 * the builder was never given reads back as null rather than as the NULL code.
 */
package com.brirator.core.common.event.pay;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.event.SdkEvent;

/**
 * 支付最终结果 for the game. A step that was not reached has the NULL code.
 */
public class SdkPayResultEvent extends SdkEvent<Object> {
    /**
     * The three results are independent fields; for example, when create order fails, the later
     * two still need results of their own.
     */
    private BaseResult createOrderResult;
    private BaseResult paymentResult;
    private BaseResult notifyServerResult;
    private PaymentInfo paymentInfo;

    private SdkPayResultEvent(Builder builder) {
        createOrderResult = builder.createOrderResult;
        paymentResult = builder.paymentResult;
        notifyServerResult = builder.notifyServerResult;
        paymentInfo = builder.paymentInfo;
    }

    public BaseResult getCreateOrderResult() {
        return createOrderResult;
    }

    public BaseResult getPaymentResult() {
        return paymentResult;
    }

    public BaseResult getNotifyServerResult() {
        return notifyServerResult;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static final class Builder {
        private BaseResult createOrderResult;
        private BaseResult paymentResult;
        private BaseResult notifyServerResult;
        private PaymentInfo paymentInfo;

        public Builder() {
        }

        public Builder createOrderResult(BaseResult val) {
            createOrderResult = val;
            return this;
        }

        public Builder paymentResult(BaseResult val) {
            paymentResult = val;
            return this;
        }

        public Builder notifyServerResult(BaseResult val) {
            notifyServerResult = val;
            return this;
        }

        public Builder paymentInfo(PaymentInfo val) {
            paymentInfo = val;
            return this;
        }

        /**
         * Does not check which results were set; it builds with whatever the builder holds.
         */
        public SdkPayResultEvent build() {
            return new SdkPayResultEvent(this);
        }
    }
}
