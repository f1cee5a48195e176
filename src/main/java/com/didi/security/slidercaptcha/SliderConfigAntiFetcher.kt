/*
 * Builds the request for the ConfigAnti slider captcha configuration and sends it through the
 * login RPC service. The reply reaches the caller through SliderConfigAntiCallback, which also
 * tags tracking events with sliderScene.
 */
package com.didi.security.slidercaptcha

import android.content.Context
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigAntiParam
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigAntiResponse
import loginrpc.LoginRpcService

object SliderConfigAntiFetcher {

    fun fetch(
        context: Context,
        sceneNum: Int,
        captchaId: String?,
        lang: String?,
        riskVerifyConf: String?,
        sliderScene: Int,
        callback: (GetSliderCaptchaConfigAntiResponse?) -> Unit
    ) {
        val service = LoginRpcService.getService(context, "https://account.example")
        val param = GetSliderCaptchaConfigAntiParam(context, sceneNum)
        // A null or empty lang is not passed on, while riskVerifyConf is assigned as is, even when
        // null.
        if (!lang.isNullOrEmpty()) param.setLang(lang)
        param.setRiskVerifyConf(riskVerifyConf)

        service.getSliderCaptchaConfigAnti(param, SliderConfigAntiCallback(callback, sliderScene))
    }
}
