/*
 * Turns the RPC callback for the ConfigAnti request into one nullable-result lambda. Success
 * delivers the response data, and failure or an error delivers null. Each tracking event gets the
 * scene and, once a success has arrived, the slider type.
 */
package com.didi.security.slidercaptcha

import com.didi.unifylogin.base.net.ResponseCallback
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigAntiResponse
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginLogger
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse
import java.io.IOException

internal class SliderConfigAntiCallback(
    private val callback: (GetSliderCaptchaConfigAntiResponse?) -> Unit,
    private val sliderScene: Int
) : ResponseCallback<GetSliderCaptchaConfigAntiResponse>() {

    /**
     * Stays null until a success arrives, and it is set to null again if that success has no data.
     * In both cases onEvent leaves out slider_type.
     */
    private var lastResponse: GetSliderCaptchaConfigAntiResponse? = null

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
        LoginLogger.log("SliderConfigAntiFetcher: getSliderCaptchaConfigAnti failed: ${e?.message}")
        callback(null)
    }

    override fun onSuccess(response: RpcResponse<GetSliderCaptchaConfigAntiResponse>?) {
        // Stored before super.onSuccess, so an onEvent that the base class raises during that call
        // can already read the slider type.
        lastResponse = response?.data
        super.onSuccess(response)
        // If the callback itself throws, the error is logged and the callback runs a second time,
        // with null.
        try {
            callback(response?.data)
        } catch (e: Exception) {
            LoginLogger.log("SliderConfigAntiFetcher: parse success callback error: ${e.message}")
            callback(null)
        }
    }
}
