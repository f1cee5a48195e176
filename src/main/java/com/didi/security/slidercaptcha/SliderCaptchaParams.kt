/*
 * Inputs for one slider captcha run; only sliderScene has no default value.
 */
package com.didi.security.slidercaptcha

data class SliderCaptchaParams(
    val sliderScene: Int,
    val sliderCaptchaType: SliderCaptchaTypeEnum? = null,
    val captchaId: String? = null,
    val cell: String = "",
    val sceneNum: Int = 0,
    val locale: String? = null,
    val riskVerifyConf: String? = null
)
