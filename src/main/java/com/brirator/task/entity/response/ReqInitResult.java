/*
 * Init response with no fields of its own. Gson builds it through the public constructor, while
 * the Builder makes one locally with only res set, so time and sign keep their defaults.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.BaseResult;

/**
 * 初始化结果
 */
public class ReqInitResult extends OpResult {

    /**
     * Used by Gson when the server's answer is read.
     */
    public ReqInitResult() {
    }

    private ReqInitResult(Builder builder) {
        setRes(builder.res);
    }

    public static final class Builder {
        private BaseResult res;

        public Builder() {

        }

        public Builder res(BaseResult val) {
            res = val;
            return this;
        }

        public ReqInitResult build() {
            return new ReqInitResult(this);
        }
    }
}
