/*
 * Result of a payment-verification call: the OpResult status and extArgs plus a separate
 * notifyServerResult. It is built through the nested Builder, whose build() hands its three values
 * to the private constructor. notifyServerResult can also be replaced afterwards through its
 * setter.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.BaseResult;

public class PayNotifyResult extends OpResult {

    /**
     * The transient modifier leaves this field out of default serialization of the object, so a
     * deserialized copy holds null here.
     */
    transient private BaseResult notifyServerResult;


    private PayNotifyResult(Builder builder) {
        setRes(builder.res);
        setExtArgs(builder.extArgs);
        // The first two values go through inherited setters because they belong to OpResult; only
        // this one is stored on this class.
        notifyServerResult = builder.notifyServerResult;
    }

    public BaseResult getNotifyServerResult() {
        return notifyServerResult;
    }

    public void setNotifyServerResult(BaseResult notifyServerResult) {
        this.notifyServerResult = notifyServerResult;
    }

    public static final class Builder {
        private BaseResult res;
        private String extArgs;
        private BaseResult notifyServerResult;

        public Builder() {

        }


        public Builder res(BaseResult val) {
            res = val;
            return this;
        }

        public Builder extArgs(String val) {
            extArgs = val;
            return this;
        }

        public Builder notifyServerResult(BaseResult val) {
            notifyServerResult = val;
            return this;
        }

        public PayNotifyResult build() {
            return new PayNotifyResult(this);
        }
    }
}
