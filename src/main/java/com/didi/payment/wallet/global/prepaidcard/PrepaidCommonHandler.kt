/*
 * Handles the wallet route "/prepayCard_banner" with hold set, so the router result is not
 * completed when handle returns. The URI's parameters are parsed into a map. A loading indicator
 * is shown, and a RealPrepaidChain is built from four interceptors and started with that map. The
 * interceptors are passed in this order: password verification, KYC, pre-apply card, open session.
 */
package com.didi.payment.wallet.global.prepaidcard

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.wallet.global.model.WalletPageModel
import com.didi.payment.wallet.global.prepaidcard.interceptor.IKycInterceptor
import com.didi.payment.wallet.global.prepaidcard.interceptor.IOpenSessionInterceptor
import com.didi.payment.wallet.global.prepaidcard.interceptor.IPreApplyCardInterceptor
import com.didi.payment.wallet.global.prepaidcard.interceptor.IVerifyPwdInterceptor
import com.didi.payment.wallet.global.prepaidcard.interceptor.RealPrepaidChain

@Router(hold = true, host = "one|wallet", interceptor = [WalletRouterInterceptor::class], path = "/prepayCard_banner", scheme = ".*")
class PrepaidCommonHandler: IRouterHandler{

    override fun handle(request: Request, result: Result) {
        val map = PrepaidCardManager.parseUrlParams(request.uri.toString())
        // The context may not be a FragmentActivity; ctx is then null and is passed to the chain
        // as null.
        val ctx: FragmentActivity? = request.context as? FragmentActivity
        // The model takes the application context, so it does not keep a reference to the calling
        // activity.
        val model = WalletPageModel(request.context.applicationContext)
        LoadingProxyHolder.getProxy()?.showLoading()
        // The order of this list is the order the interceptors are handed to the chain.
        val list = listOf(IVerifyPwdInterceptor(), IKycInterceptor(), IPreApplyCardInterceptor(), IOpenSessionInterceptor())
        RealPrepaidChain(list, ctx, model, request = request, result = result).proceed(map)
    }

}
