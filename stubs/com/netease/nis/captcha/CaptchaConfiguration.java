/*
 * Stand-in for the NetEase Yidun captcha SDK's settings (com.netease.nis.captcha.CaptchaConfiguration):
 * the captcha id, the listener, the language and the dialog options a Builder collects.
 */
package com.netease.nis.captcha;

import android.content.Context;

/**
 * A Builder gathers the settings, and build(context) fixes them, together with the context, for
 * Captcha.init.
 */
public class CaptchaConfiguration {

    public enum LangType {
        LANG_EN, LANG_JA, LANG_PT_BR, LANG_ES_LA, LANG_AR
    }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final LangType langType;
    final boolean touchOutsideDisappear;
    final String uiParams;

    private CaptchaConfiguration(Context context, Builder builder) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.langType = builder.langType;
        this.touchOutsideDisappear = builder.touchOutsideDisappear;
        this.uiParams = builder.uiParams;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private LangType langType = LangType.LANG_EN;
        private boolean touchOutsideDisappear = true;
        private String uiParams;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType langType) {
            this.langType = langType;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            this.touchOutsideDisappear = disappear;
            return this;
        }

        /**
         * This stub drops the value, as the next three setters do theirs, while the SDK applies
         * these options.
         */
        public Builder useDefaultFallback(boolean useDefaultFallback) {
            return this;
        }

        public Builder failedMaxRetryCount(int count) {
            return this;
        }

        public Builder isShowLoading(boolean showLoading) {
            return this;
        }

        public Builder setRadius(int radius) {
            return this;
        }

        public Builder setUiParams(String uiParams) {
            this.uiParams = uiParams;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(context, this);
        }
    }
}
