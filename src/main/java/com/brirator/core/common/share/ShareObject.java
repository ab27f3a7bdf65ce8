/*
 * Describes what to share: the platform, a link, a template id, an image path and a free-form map
 * of extra parameters. An instance can only be made through newBuilder(), because both the Builder
 * constructor and the ShareObject constructor are private. build() copies the builder's five
 * values into the object, which then has getters only. Any field not set on the builder is null.
 */
package com.brirator.core.common.share;

import java.util.Map;

/**
 * 分享内容
 */
public class ShareObject {
    private String sharePlatform;        //分享平台
    private String shareUrl;             //分享链接
    private String templateId;           //模板ID
    private String imgPath;              //图片路径
    /**
     * The map reference itself is stored, so changes made to that map after build() are seen
     * through getExtra().
     */
    private Map<String, Object> extra;   //扩展参数

    private ShareObject(Builder builder) {
        sharePlatform = builder.sharePlatform;
        shareUrl = builder.shareUrl;
        templateId = builder.templateId;
        imgPath = builder.imgPath;
        extra = builder.extra;
    }

    /**
     * The only way to get a Builder. One builder can call build() several times, and each object
     * holds the values set up to that point.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public static final class Builder {
        private String sharePlatform;
        private String shareUrl;
        private String templateId;
        private String imgPath;
        private Map<String, Object> extra;

        /**
         * Private, so callers have to go through ShareObject.newBuilder().
         */
        private Builder() {
        }

        public Builder sharePlatform(String val) {
            sharePlatform = val;
            return this;
        }

        public Builder shareUrl(String val) {
            shareUrl = val;
            return this;
        }

        public Builder templateId(String val) {
            templateId = val;
            return this;
        }

        public Builder imgPath(String val) {
            imgPath = val;
            return this;
        }

        public Builder extra(Map<String, Object> val) {
            extra = val;
            return this;
        }

        public ShareObject build() {
            return new ShareObject(this);
        }
    }
}
