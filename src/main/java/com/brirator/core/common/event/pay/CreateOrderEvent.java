/*
 * Immutable carrier for a create-order request. The Builder collects the Activity, the PaymentInfo
 * and the RoleInfo, and build() hands the Builder to the private constructor, which copies the
 * three references into the event. After that the values can only be read through the getters,
 * since the class has no setters.
 */
package com.brirator.core.common.event.pay;

import android.app.Activity;

import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.event.SdkEvent;

/**
 * 创建订单请求
 */
public class CreateOrderEvent extends SdkEvent<Object> {
    private Activity activity;
    private PaymentInfo paymentInfo;
    private RoleInfo roleInfo;

    /**
     * Private, so Builder.build() is the only way to create this event. A value never set on the
     * builder stays null here.
     */
    private CreateOrderEvent(Builder builder) {
        activity = builder.activity;
        paymentInfo = builder.paymentInfo;
        roleInfo = builder.roleInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static final class Builder {
        private Activity activity;
        private PaymentInfo paymentInfo;
        private RoleInfo roleInfo;

        public Builder() {
        }

        public Builder activity(Activity val) {
            activity = val;
            return this;
        }

        public Builder paymentInfo(PaymentInfo val) {
            paymentInfo = val;
            return this;
        }

        public Builder roleInfo(RoleInfo val) {
            roleInfo = val;
            return this;
        }

        public CreateOrderEvent build() {
            return new CreateOrderEvent(this);
        }
    }
}
