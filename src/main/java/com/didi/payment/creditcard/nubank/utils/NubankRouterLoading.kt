/*
 * Loading shown while the Nubank return link is verified and polled. The handler has no screen of
 * its own: with a context the loading goes to that context's wallet screen, without one to the
 * loading proxy of the card screen in front. Every show or dismiss runs on the main thread.
 */
package com.didi.payment.creditcard.nubank.utils

import android.content.Context
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.commonsdk.exts.RouterKtx

class NubankRouterLoading(private val context: Context?) : RouterKtx.ILoading {

    override fun showLoading() {
        val ctx = context
        if (ctx != null) {
            RouterKtx.RouterLoading(ctx).showLoading()
        } else {
            WalletExecutors.runOnMain { LoadingProxyHolder.getProxy()?.showLoading() }
        }
    }

    override fun dismissLoading() {
        val ctx = context
        if (ctx != null) {
            RouterKtx.RouterLoading(ctx).dismissLoading()
        } else {
            WalletExecutors.runOnMain { LoadingProxyHolder.getProxy()?.dismissLoading() }
        }
    }
}
