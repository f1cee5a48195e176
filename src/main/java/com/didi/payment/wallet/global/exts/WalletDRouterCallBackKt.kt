/*
 * Opens a scheme URL from any Context through the URL router with the wallet callback. A null URL
 * does nothing.
 */
package com.didi.payment.wallet.global.exts

import android.content.Context
import com.didi.payment.commonsdk.exts.RouterKtx
import router.UrlRouter

fun Context.startRouter(schemeUrl: String?) {
    if (schemeUrl == null) {
        return
    }
    UrlRouter.build(schemeUrl).start(this, RouterKtx.WalletRouterCallBack())
}
