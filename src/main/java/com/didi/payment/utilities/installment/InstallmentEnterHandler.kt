/*
 * Handles the installment entry route. It shows a loading indicator, asks the server for the
 * installment selection, and on a good reply opens the jump link that the reply carries. A server
 * error shows a failure toast. The indicator is dismissed on a network failure and after any reply
 * is handled.
 */
package com.didi.payment.utilities.installment

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.utilities.installment.net.InstallmentNetModel
import com.didi.payment.utilities.installment.net.resp.EnterSelectResponse
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.k
import router.UrlRouter
import java.io.IOException

/**
 * Matches any scheme, host one or wallet, and the path /ddw_installment_enter.
 */
@Router(scheme = ".*", host = "one|wallet", path = "/ddw_installment_enter")
class InstallmentEnterHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val loading = RouterKtx.RouterLoading(request.context)
        loading.showLoading()
        request.context?.let {
            InstallmentNetModel(it)
                .getInstallmentSelect(object : k.a_2<EnterSelectResponse> {
                    override fun onFailure(e: IOException) {
                        loading.dismissLoading()
                    }

                    override fun onSuccess(response: EnterSelectResponse?) {
                        // A null body or any errno other than 0 counts as a failure. For example,
                        // errno 1 shows errmsg and does not navigate.
                        if (response == null || response.errno != 0) {
                            WalletToast.toastFail(it, response?.errmsg)
                        } else {
                            // A good reply with no data or no jumpLink navigates nowhere but still
                            // dismisses the loading indicator.
                            response.data?.jumpLink?.let { link ->
                                UrlRouter.build(link)
                                    .start(it, RouterKtx.WalletRouterCallBack())
                            }
                        }
                        loading.dismissLoading()

                    }
                })
        }

    }
}
