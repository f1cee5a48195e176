/*
 * Registered as the countryCode service, it forwards a calling code and area from the params to
 * subscribers as one EventBus event.
 */
package com.didi.payment.creditcard.global.v2.activity

import com.didi.drouter.annotation.Service

import org.greenrobot.eventbus.EventBus

import app.callback3.DataCallback
import app.callback3.ResultCallback2

@Service(
    function = [ResultCallback2::class],
    alias = "countryCode"
)
class FlutterCallNativeCounty : ResultCallback2 {
    override fun call(params: MutableMap<String, Any>?, callback: DataCallback?) {
        // Absent keys or null params yield empty strings, so an event is always posted.
        val code = params?.get("calling_code")?.toString() ?: ""
        val flag = params?.get("area")?.toString() ?: ""
        EventBus.getDefault().post(CountryCodeFromFlutter(code, flag))
    }
}
