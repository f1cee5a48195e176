/*
 * Builds a slider captcha config request from the scene and an optional phone, language and slider
 * type, then sends it through the login RPC service. SliderConfigCallback turns the reply into a
 * nullable result for the caller.
 */
package com.didi.security.slidercaptcha

import android.content.Context
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigParam
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigResponse
import loginrpc.LoginRpcService

object SliderConfigFetcher {

    fun fetch(
        context: Context,
        sceneNum: Int,
        phone: String?,
        lang: String?,
        sliderType: Int?,
        sliderScene: Int,
        callback: (GetSliderCaptchaConfigResponse?) -> Unit
    ) {
        val service = LoginRpcService.getService(context, "https://account.example")

        val param = GetSliderCaptchaConfigParam(context, sceneNum).apply {
            // Optional fields are set only when present, so blank strings and a null type are left
            // out. sliderScene is always sent.
            if (!lang.isNullOrEmpty()) setLang(lang)
            if (!phone.isNullOrEmpty()) setPhone(phone)
            if (sliderType != null) setSliderType(sliderType)
            setSliderScene(sliderScene)
        }

        service.getSliderCaptchaConfig(param, SliderConfigCallback(callback, sliderScene))
    }
}
