/*
 * Target of the route globalcashier://core/pix_credit: a Pix-credit web page asks the native side
 * for "saveFirstRepayDay" (with "params", a JSON object holding first_repay_day) or
 * "getInstallmentPeriod", named by the "method" extra. The request goes to the CashierUserBridge
 * that the service table names (PixCreditJsBridge), with the screen that started the route as the
 * owner of the view models, and the bridge's JSON answer is put under "result". An unknown method
 * or a missing bridge leaves the result empty.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.global.fintech.cashier.user.bridge.CashierUserBridge
import com.didichuxing.foundation.spi.a_2
import org.json.JSONObject

class GlobalCashierPixCreditRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val bridge = a_2.g(CashierUserBridge::class.java).e() ?: return
        val owner = request.context as? ViewModelStoreOwner
        val answer: (JSONObject) -> Unit = { result.putExtra("result", it.toString()) }
        when (request.getString("method")) {
            "saveFirstRepayDay" -> {
                val params = request.getString("params")?.let {
                    try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                bridge.saveFirstRepayDay(owner, params, answer)
            }
            "getInstallmentPeriod" -> bridge.getInstallmentPeriod(owner, answer)
        }
    }

    companion object {
        /** The wait (ms) configured for the Pix credit details that the tracker reports; 0 when none is set. */
        private var configureTime: Long = 0L

        fun getConfigureTime(): Long = configureTime
    }
}
