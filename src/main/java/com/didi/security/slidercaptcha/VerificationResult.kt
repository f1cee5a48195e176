/*
 * Carries one verification outcome: a success flag and message, plus an optional errno, response,
 * captcha type and ticket.
 */
package com.didi.security.slidercaptcha

import com.didi.unifylogin.base.net.pojo.response.BaseResponse

data class VerificationResult (
    val success: Boolean,
    val errorMessage: String?,
    val errorCode: Int? = null,
    val response: BaseResponse? = null,
    val sliderCaptchaType: SliderCaptchaTypeEnum? = null,
    val verifyTicket: String? = null
)
