/*
 * Listener base for slider captcha lifecycle events, each reporting which captcha type raised it.
 * Every method is an empty default, so a subclass overrides only the events it needs.
 */
package com.didi.security.slidercaptcha

import com.didi.unifylogin.base.net.pojo.response.BaseResponse

open class SliderCaptchaEventHandler {
    open fun onShow(sliderCaptchaType: SliderCaptchaTypeEnum) {
    }

    open fun onError(sliderCaptchaType: SliderCaptchaTypeEnum, errno: Int, message: String?) {
    }

    open fun onCancel(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
    }

    open fun onRetry(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
    }

    open fun onReset(sliderCaptchaType: SliderCaptchaTypeEnum) {
    }

    /**
     * Here validate is non-null, unlike in onSecondVerifySuccess, where it defaults to null and
     * may be absent.
     */
    open fun onVerifySuccess(sliderCaptchaType: SliderCaptchaTypeEnum, validate: String) {
    }

    open fun onVerifyError(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
    }

    open fun onResponse(sliderCaptchaType: SliderCaptchaTypeEnum, response: BaseResponse?) {
    }

    /**
     * 二次验证成功时的回调
     * @param sliderCaptchaType 滑块验证码类型
     * @param validate 二次验证的 validate 值
     */
    open fun onSecondVerifySuccess(
        sliderCaptchaType: SliderCaptchaTypeEnum,
        validate: String? = null
    ) {
    }
}
