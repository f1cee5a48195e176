/*
 * Exposes native methods to page scripts under the FintechBase namespace, to drive a popup web
 * view. Close and close-button calls go to the shared static webPopupCallback and do nothing while
 * it is null. The show, ready, get-data, close and size-update calls pass their event name and the
 * script's callback to the container's UI update handler, which decides how to answer. Preload is
 * the only method that answers the script itself: it reports success as soon as the preload has
 * been started.
 */
package com.didi.payment.wallet_ui.web

import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import com.didi.payment.wallet_ui.web.marketing.FntWebMarketing
import com.didi.payment.wallet_ui.web.popup.IFntWebPopupCallback
import telrerel.FntLogger
import org.json.JSONObject

class FntBaseModule(container: HybridableContainer) : JsBaseModule(container) {

    companion object {
        const val NAMESPACE = "FintechBase"
        const val WEB_POPUP_GET_DATA = "webPopupGetData"
        const val WEB_POPUP_SHOW = "webPopupShow"
        const val WEB_POPUP_READY = "webPopupReady"
        const val WEB_POPUP_CLOSE = "webPopupClose"
        const val WEB_POPUP_UPDATE_SIZE = "webPopupUpdateSize"

        /**
         * This lives in the companion, so it is shared by every module instance and the last
         * assignment wins. It must be set before scripts call closeWebPopup or
         * hideWebPopupCloseBtn.
         */
        internal var webPopupCallback: IFntWebPopupCallback? = null
    }

    private val tag = "FntBaseModule"

    @JsMethod("closeWebPopup")
    fun closeWebPopup(params: JSONObject, callback: JsCallback) {
        // 金融弹窗关闭
        val source = params.optInt("source",0)
        // A missing source reaches closePopup as 0, the optInt fallback.
        FntLogger.logInfo("$tag [closeWebPopup] -> params=$params, webPopupCallback=$webPopupCallback")
        webPopupCallback?.closePopup(source)
    }

    @JsMethod("hideWebPopupCloseBtn")
    fun hideWebPopupCloseBtn(params: JSONObject, callback: JsCallback) {
        FntLogger.logInfo("$tag [hideWebPopupCloseBtn] -> params=$params, webPopupCallback=$webPopupCallback")
        webPopupCallback?.hideCloseBtn()
    }

    /**
     * H5调用，关闭弹窗
     */
    @JsMethod(WEB_POPUP_CLOSE)
    fun webPopupClose(params: JSONObject, callback: JsCallback) {
        mHybridContainer.updateUIHandler.updateUI(WEB_POPUP_CLOSE, callback)
    }

    /**
     * H5调用，获取数据
     */
    @JsMethod(WEB_POPUP_GET_DATA)
    fun webPopupGetData(params: JSONObject, callback: JsCallback) {
        mHybridContainer.updateUIHandler.updateUI(WEB_POPUP_GET_DATA, callback)
    }

    /**
     * 预加载
     */
    @JsMethod("webPopupPreload")
    fun webPopupPreload(params: JSONObject, callback: JsCallback) {
        val scene = params.optString("scene")
        val preloadUrl = params.optString("preloadUrl")
        // Missing scene or preloadUrl keys arrive here as empty strings, not null, because
        // optString never returns null.
        FntWebMarketing.preload(mHybridContainer.activity,scene,preloadUrl)
        FntWebCallback.success(callback)
    }

    /**
     * H5调用，通知native已加载完成，native可以显示
     */
    @JsMethod(WEB_POPUP_READY)
    fun webPopupReady(params: JSONObject, callback: JsCallback) {
        mHybridContainer.updateUIHandler.updateUI(WEB_POPUP_READY, callback)
    }

    /**
     * H5调用, 通知native， 可以显示弹窗
     */
    @JsMethod(WEB_POPUP_SHOW)
    fun webPopupShow(params: JSONObject, callback: JsCallback) {
        mHybridContainer.updateUIHandler.updateUI(WEB_POPUP_SHOW, callback)
    }

    /**
     * H5调用，通知native弹窗需要更新尺寸
     */
    @JsMethod(WEB_POPUP_UPDATE_SIZE)
    fun webPopupUpdateSize(params: JSONObject, callback: JsCallback) {
        // Unlike the other forwarded events, this one also passes the raw params, so the handler
        // receives the values the page sent.
        mHybridContainer.updateUIHandler.updateUI(WEB_POPUP_UPDATE_SIZE, params, callback)
    }
}
