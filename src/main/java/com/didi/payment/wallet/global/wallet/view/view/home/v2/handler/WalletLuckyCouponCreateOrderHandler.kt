/*
 * Handles the create-order router path. It resolves a live activity, starts the cashier payment
 * for the given out-trade id, and opens the accompanying router URL when the cashier reports any
 * status other than 2. If no usable activity exists, it logs, shows a toast and returns before any
 * payment is started. Routes reach this handler through WalletRouterInterceptor, as declared in
 * the annotation.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import android.widget.Toast
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.m_2
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.home.R
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.web.WebUrlDispatcher
import state.CashierState

@Router(host = ".*", scheme = ".*", path = WalletLuckyCouponCreateOrderHandler.PATH_WALLET_CREATE_ORDER_ACTION, interceptor = [WalletRouterInterceptor::class])
class WalletLuckyCouponCreateOrderHandler : IRouterHandler {
    companion object {
        const val PATH_WALLET_CREATE_ORDER_ACTION = "/ddw_mx_create_order_action"
        const val KEY_OUT_TRADE_ID = "key_out_trade_id"
        const val KEY_ROUTER_URL = "key_router_url"
    }

    override fun handle(request: Request, result: Result) {
        // A destroyed or finishing activity is treated like a missing one, so the cashier is never
        // started on an activity that is going away.
        val activity = request.context.getCurActivity()?.let {
            if (it.isDestroyed || it.isFinishing) null else it
        }
        if (activity == null) {
            FinLogUT.logInfo("WalletLuckyCouponCreateOrderHandler", "invalid activity")
            Toast.makeText(request.context, request.context.getString(R.string.Fintech_Payment_coupon_jgrq_Qmkj), Toast.LENGTH_SHORT).show()
            m_2.a(request)
            return
        }
        val outTradeId = request.j(KEY_OUT_TRADE_ID)
        val routerUrl = request.j(KEY_ROUTER_URL)
        val payParam = CashierParam()
        payParam.outTradeId = outTradeId
        CashierFacade.getInstance().startPayForResult(activity, payParam, object : CashierResultCallback {
            override fun onCashierResult(cashierResult: CashierState) {
                // Every status except 2 leads to the router URL, including failures. routerUrl is
                // not checked for null here.
                if (cashierResult.status != 2) {
                    WebUrlDispatcher.dispatcher(activity, routerUrl)
                }
            }
        })
    }
}
