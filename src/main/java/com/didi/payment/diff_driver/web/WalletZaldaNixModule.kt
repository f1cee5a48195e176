/*
 * Adds two JS bridge methods to WalletCommonModule that read and write the host WebView's textZoom
 * percentage. A read runs on the calling thread and answers at once. A write is validated first,
 * then applied on the main thread. Each write outcome reaches the callback as a JSON with code 0
 * or -1 and a message.
 */
package com.didi.payment.diff_driver.web

import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.view.webview.fusion.model.WalletCommonModule
import org.json.JSONObject

/**
 * 提供 WebView 文字缩放读写的 Bridge 扩展
 */
class WalletZaldaNixModule(container: HybridableContainer) : WalletCommonModule(container) {
    companion object {
        const val MODULE_NAME = "WalletCommonModule"
    }

    @JsMethod("getWebViewTextZoom")
    fun getWebViewTextZoom(params: JSONObject?, callback: JsCallback?) {
        val data = JSONObject()
        // Any null in the container, WebView or settings chain yields 100, so the page always gets
        // a number, e.g. {"textZoom":100} when no WebView is attached.
        val zoom = mHybridContainer?.webView?.settings?.textZoom ?: 100
        data.put("textZoom", zoom)
        callback?.onCallBack(data)
    }

    @JsMethod("setWebViewTextZoom")
    fun setWebViewTextZoom(params: JSONObject?, callback: JsCallback?) {
        // optInt gives 0 when the key is missing or not numeric, and the whole value is null only
        // when params is null; both cases fall into the error branch below.
        val textZoom = params?.optInt("textZoom", 0)

        if (textZoom != null && textZoom > 0) {
            // The settings change and the success or failure callback both happen inside this
            // main-thread block, so the callback fires only after the setter has run or thrown.
            WalletExecutors.runOnMain {
                try {
                    mHybridContainer?.webView?.settings?.textZoom = textZoom
                    callback?.let {
                        val data = JSONObject()
                        data.put("code", 0)
                        data.put("message", "success")
                        it.onCallBack(data)
                    }
                } catch (e: Exception) {
                    callback?.let {
                        val data = JSONObject()
                        data.put("code", -1)
                        // When the exception has no message, toString() sends the text "null".
                        data.put("message", e.message.toString())
                        it.onCallBack(data)
                    }
                }
            }
        } else {
            callback?.let {
                val data = JSONObject()
                data.put("code", -1)
                data.put("message", "textZoom should not null or <= 0")
                it.onCallBack(data)
            }
        }
    }
}
