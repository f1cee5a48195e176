/*
 * Opens the wallet home through UrlRouter with extra, pub_source, tab 0 and fromId, passing the
 * current activity and a router callback; requestCode is not used.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.version

import android.content.Context
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet_ui.getCurActivity
import router.UrlRouter

class LatourHome : IVersion {
    override fun call(context: Context, requestCode: Int, extra: String?, pubSource: String, fromId: String?) {
        UrlRouter.of("")
            .p("", extra)
            .p("pub_source", pubSource)
            .m("tab", 0)
            .p("fromId",fromId)
            .B(getCurActivity(context),RouterKtx.WalletRouterCallBack())
    }

}
