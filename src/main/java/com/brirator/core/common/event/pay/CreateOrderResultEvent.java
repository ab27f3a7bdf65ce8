/*
 * Carries the outcome of creating an order together with the request context it belongs to. The
 * Builder gathers a BaseResult, the Activity, the RoleInfo and the PaymentInfo, and build() passes
 * the Builder to the private constructor. The constructor stores the result in res, which is
 * inherited from SdkEvent, and the other three values in this class's own fields. Only the context
 * values have getters in this class.
 */
package com.brirator.core.common.event.pay;

import android.app.Activity;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.event.SdkEvent;

/**
 * 创建订单结果. res holds the create-order status.
 */
public class CreateOrderResultEvent extends SdkEvent<Object> {
    private Activity activity;
    private RoleInfo roleInfo;
    private PaymentInfo paymentInfo;

    private CreateOrderResultEvent(Builder builder) {
        // res is declared in SdkEvent, not here, so this line is the only place where the
        // builder's result reaches the event.
        res = builder.res;
        activity = builder.activity;
        roleInfo = builder.roleInfo;
        paymentInfo = builder.paymentInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static final class Builder {
        /**
         * Kept only on the builder, because the event stores it in the inherited res rather than
         * in a field of its own.
         */
        private BaseResult res;
        private Activity activity;
        private RoleInfo roleInfo;
        private PaymentInfo paymentInfo;

        public Builder() {
        }

        public Builder res(BaseResult val) {
            res = val;
            return this;
        }

        public Builder activity(Activity val) {
            activity = val;
            return this;
        }

        public Builder roleInfo(RoleInfo val) {
            roleInfo = val;
            return this;
        }

        public Builder paymentInfo(PaymentInfo val) {
            paymentInfo = val;
            return this;
        }

        public CreateOrderResultEvent build() {
            return new CreateOrderResultEvent(this);
        }
    }
}
