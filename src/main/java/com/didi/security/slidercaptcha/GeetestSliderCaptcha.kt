/*
 * The Geetest slider captcha for the risk ("anti") scenes. The Geetest SDK that draws its
 * challenge is not part of this build, so verify reports at once, through the handler's onError,
 * that the challenge cannot be shown; the service then ends the run with that error.
 */
package com.didi.security.slidercaptcha

import android.content.Context
import com.didi.unifylogin.utils.LoginLogger

class GeetestSliderCaptcha(
    context: Context,
    captchaId: String?,
    sceneNum: Int,
    locale: String?,
    private val sliderScene: Int,
    riskVerifyConf: String?,
    private val listener: SliderCaptchaEventHandler
) {
    private var destroyed = false

    fun verify(cell: String) {
        if (destroyed) return
        LoginLogger.log("GeetestSliderCaptcha: no Geetest SDK, scene=$sliderScene")
        listener.onError(SliderCaptchaTypeEnum.GEETEST, UNAVAILABLE, "geetest unavailable")
    }

    fun destroy() {
        destroyed = true
    }

    companion object {
        private const val UNAVAILABLE = -1
    }
}
