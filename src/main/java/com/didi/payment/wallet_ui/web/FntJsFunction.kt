/*
 * Describes a script call aimed at a page. stringJsParams renders a null argument as empty text,
 * passes a string through unchanged and turns anything else into JSON with Gson.
 */
package com.didi.payment.wallet_ui.web

import com.didi.global.fintech.service.http.GsonProvider

class FntJsFunction {
    // 目标网页URL
    var targetUrl: String = ""

    // 方法名称
    var jsName: String = "window.listenNativeMessage"

    // 参数
    var jsParams: Any? = null

    fun stringJsParams():String = when(val params = jsParams) {
        null -> ""
        is String -> params
        else -> GsonProvider.toJson(params)
    }

    override fun toString(): String {
        return "FntJsFunction(targetUrl='$targetUrl', jsName='$jsName', jsParams=${stringJsParams()})"
    }

}
