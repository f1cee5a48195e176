/*
 * Acts as a router interceptor that loads a boleto's details before navigation may proceed. It
 * shows a loading view and queries the detail endpoint with the request's barcode. On success it
 * attaches the result as the "data" extra and continues; otherwise it shows a failure toast and
 * interrupts.
 */
package com.didi.payment.utilities.v2.order

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoDetailModel
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.getString

import java.io.IOException

class BoletoDetailInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        val netModel = BoletoV2NetModel(request.context.applicationContext)
        val loading = RouterKtx.RouterLoading(request.context)
        val barCode = request.getString("barcode")
        val from = request.getString("from")
        loading.showLoading()
        netModel.getBoletoDetailInfoWithCallback("606", barCode, object : MemberLoginCallback<BoletoDetailModel>() {
            override fun onSuccess(boletoDetailModel: BoletoDetailModel?) {
                loading.dismissLoading()
                // A null or invalid reply with a non-empty errmsg shows that message and stops
                // here. The return keeps the generic branch below from toasting and interrupting a
                // second time. A null reply has no errmsg, so it falls through to the generic
                // failure.
                if (boletoDetailModel == null || !boletoDetailModel.isValid()) {
                    if (!boletoDetailModel?.errmsg.isNullOrEmpty()) {
                        WalletToast.toastFail(request.context, boletoDetailModel?.errmsg)
                        request.interceptor.onInterrupt()
                        return
                    }
                }
                if (boletoDetailModel != null && boletoDetailModel.isValid()) {
                    request.putExtra("data", boletoDetailModel)
                    request.interceptor.onContinue()
                    // The current activity is finished only when the route was opened from
                    // boleto_scan, and only after onContinue has already been called.
                    if(from == "boleto_scan") {
                        val activity = getCurActivity(request.context);
                        activity?.finish();
                    }
                }else{
                    WalletToast.toastFail(request.context, getString(R.string.Fintech_Payment_dda_CDLL_cTXq))
                    request.interceptor.onInterrupt()
                }
            }

            // A network failure always ends in the generic toast and an interrupt, so every path
            // calls exactly one of onContinue or onInterrupt.
            override fun onFailure(ex: IOException) {
                loading.dismissLoading()
                WalletToast.toastFail(request.context, getString(R.string.Fintech_Payment_dda_CDLL_cTXq))
                request.interceptor.onInterrupt()
            }
        })
    }
}
