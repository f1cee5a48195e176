/*
 * A step the server decides: the step is asked about with the flow's parameters. Done goes on with
 * the parameters the answer adds. Otherwise the page the answer names is opened (the loading goes
 * away first) and the flow ends asking to be started again when the user is back; an answer
 * without a page, an error or no answer ends the flow as failed, with the server's message or a
 * network message.
 */
package com.didi.payment.wallet.global.prepaidcard.interceptor

import com.didi.drouter.router.RouterCallback
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.wallet.global.model.resp.PrepaidStepResp
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import router.UrlRouter
import java.io.IOException

abstract class PrepaidStepInterceptor(private val step: String) : IPrepaidInterceptor {

    override fun intercept(chain: RealPrepaidChain, params: MutableMap<String, String>) {
        chain.model.queryPrepaidStep(step, params, object : RpcCallbacks.RpcCallback<PrepaidStepResp> {
            override fun onSuccess(resp: PrepaidStepResp?) {
                val data = resp?.data
                if (resp == null || resp.errno != 0 || data == null) {
                    WalletToast.toastFail(chain.activity, resp?.errmsg)
                    chain.finish(RealPrepaidChain.RESULT_FAIL)
                    return
                }
                data.params?.let { params.putAll(it) }
                if (data.done) {
                    chain.proceed(params)
                    return
                }
                val link = data.linkUrl
                if (link.isNullOrEmpty()) {
                    WalletToast.toastFail(chain.activity, data.toast)
                    chain.finish(RealPrepaidChain.RESULT_FAIL)
                    return
                }
                openStepPage(chain, link, data.toast)
            }

            override fun onFailure(e: IOException?) {
                WalletToast.toastFail(chain.activity, com.didi.payment.base.core.R.string.pay_base_network_error)
                chain.finish(RealPrepaidChain.RESULT_FAIL)
            }
        })
    }

    protected open fun openStepPage(chain: RealPrepaidChain, link: String, toast: String?) {
        LoadingProxyHolder.getProxy()?.dismissLoading()
        if (!toast.isNullOrEmpty()) {
            WalletToast.toastText(chain.activity, toast)
        }
        UrlRouter.build(link).start(chain.activity, RouterCallback {
            chain.finish(RealPrepaidChain.RESULT_RESTART)
        })
    }
}
