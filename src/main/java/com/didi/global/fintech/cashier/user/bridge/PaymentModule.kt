/*
 * The "payment" JS module of the cashier's web pages (registered by CashierFacade.init): a page
 * calls saveFirstRepayDay or getInstallmentPeriod, and the call goes to the CashierUserBridge the
 * service table names, with the page's activity as the owner of the view models. The bridge's
 * JSON answer goes back through the page's callback; without a bridge the page is told "fail".
 */
package com.didi.global.fintech.cashier.user.bridge

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

class PaymentModule(container: HybridableContainer) : JsBaseModule(container) {

    private fun owner(): ViewModelStoreOwner? {
        return mHybridContainer?.activity as? ViewModelStoreOwner
    }

    private fun bridgeOrFail(callback: JsCallback?): CashierUserBridge? {
        val bridge = ServiceLoader.create(CashierUserBridge::class.java).getProvider()
        if (bridge == null) {
            callback?.onCallBack(JSONObject().put("result", "fail"))
        }
        return bridge
    }

    @JsMethod("saveFirstRepayDay")
    fun saveFirstRepayDay(params: JSONObject?, callback: JsCallback?) {
        bridgeOrFail(callback)?.saveFirstRepayDay(owner(), params) { callback?.onCallBack(it) }
    }

    @JsMethod("getInstallmentPeriod")
    fun getInstallmentPeriod(params: JSONObject?, callback: JsCallback?) {
        bridgeOrFail(callback)?.getInstallmentPeriod(owner()) { callback?.onCallBack(it) }
    }
}
