package com.didi.payment.wallet.global.prepaidcard.interceptor

import com.didi.payment.base.proxy.LoadingProxyHolder
import router.UrlRouter

/**
 * Opens the application session: the page the server names is the card application itself, so
 * opening it ends the flow as done.
 */
class IOpenSessionInterceptor : PrepaidStepInterceptor("open_session") {
    override fun openStepPage(chain: RealPrepaidChain, link: String, toast: String?) {
        LoadingProxyHolder.getProxy()?.dismissLoading()
        UrlRouter.build(link).start(chain.activity)
        chain.finish(RealPrepaidChain.RESULT_SUCCESS)
    }
}
