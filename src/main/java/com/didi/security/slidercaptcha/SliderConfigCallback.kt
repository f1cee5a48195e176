/*
 * Adapts the RPC response callback for the slider captcha config request into a single lambda.
 * Success delivers the response data, which can itself be null, and a network failure delivers
 * null. Every tracking event is tagged with the scene.
 */
package com.didi.security.slidercaptcha

import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigResponse
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginLogger
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import java.io.IOException

internal class SliderConfigCallback(
    private val callback: (GetSliderCaptchaConfigResponse?) -> Unit,
    private val sliderScene: Int
) : ResponseCallback<GetSliderCaptchaConfigResponse>() {

    /**
     * Holds the data of the latest success. onEvent adds slider_type only when this value and its
     * sliderType are non-null.
     */
    private var lastResponse: GetSliderCaptchaConfigResponse? = null

    override fun onEvent(event: EventTracker) {
        super.onEvent(event)
        event.put("slider_scene", sliderScene)
        val sliderType = lastResponse?.sliderType
        if (sliderType != null) {
            event.put("slider_type", sliderType)
        }
    }

    override fun onFailure(call: RpcCall?, e: IOException?) {
        super.onFailure(call, e)
        LoginLogger.log("SliderConfigFetcher: getSliderCaptchaConfig failed: ${e?.message}")
        callback(null)
    }

    override fun onSuccess(response: RpcResponse<GetSliderCaptchaConfigResponse>?) {
        // Assigned before super.onSuccess, so tracking raised during the base handling already
        // sees the returned slider type.
        lastResponse = response?.data
        super.onSuccess(response)
        // An exception thrown by the callback is logged, and the callback is then invoked again
        // with null.
        try {
            val result = response?.data
            callback(result)
        } catch (e: Exception) {
            LoginLogger.log("SliderConfigFetcher: parse success callback error: ${e.message}")
            callback(null)
        }
    }
}
