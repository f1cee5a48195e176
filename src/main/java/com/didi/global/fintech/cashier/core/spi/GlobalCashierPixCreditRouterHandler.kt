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
import com.didi.drouter.router.RouterHelper
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.PixCreditDetailRequest
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PixCreditDetailResponse
import com.didi.global.fintech.cashier.network.CashierNetwork
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didi.global.fintech.cashier.user.bridge.CashierUserBridge
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

class GlobalCashierPixCreditRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        // The plans page and the launch step ask for the Pix credit plans (PixCreditRouterAdapter).
        val detail = request.getSerializable("args_detail_info") as? Payment.InstallmentDetailInfo
        if (detail != null) {
            queryDetail(request, result, detail)
            return
        }
        val bridge = ServiceLoader.create(CashierUserBridge::class.java).getProvider() ?: return
        val owner = request.context as? ViewModelStoreOwner
        val answer: (JSONObject) -> Unit = {
            result.putExtra("result", it.toString())
            RouterHelper.release(request)
        }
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
            else -> RouterHelper.release(request)
        }
    }

    /**
     * Asks the pay server for the plans of the detail's token (the scene: "DEFAULT", or
     * "TRY_AGAIN" on a retry) and answers "response", or "error" when the query fails.
     */
    private fun queryDetail(request: Request, result: Result, detail: Payment.InstallmentDetailInfo) {
        val context = request.context ?: router.UrlRouter.getDefaultContext() ?: return
        val body = PixCreditDetailRequest(
            query_detail_token = detail.token,
            selected_installment_plan_number = detail.installmentNumber?.toIntOrNull(),
            first_repay_day = detail.firstRepayDay,
            biz_scene = request.getString("args_biz_scene") ?: PixCreditDetailRequest.SCENE_DEFAULT
        )
        CashierNetwork.getInstance(context).queryPixCreditDetail(body, object : CashierCallback<PixCreditDetailResponse> {
            override fun onSuccess(data: PixCreditDetailResponse) {
                result.putExtra("response", data)
                RouterHelper.release(request)
            }

            override fun onError(error: CashierError) {
                result.putExtra("error", error)
                RouterHelper.release(request)
            }
        }) { it }
    }

    companion object {
        /** The wait (ms) configured for the Pix credit details that the tracker reports; 0 when none is set. */
        private var configureTime: Long = 0L

        fun getConfigureTime(): Long = configureTime
    }
}
