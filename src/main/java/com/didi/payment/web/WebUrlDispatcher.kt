/*
 * Routes a web URL, doing nothing for null: a non-empty wallet_product query parameter sends it to
 * the bridge listener's web container, otherwise UrlRouter opens it with a wallet callback.
 */
package com.didi.payment.web

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.didi.payment.commonsdk.exts.RouterKtx
import com.pribeno.diff_base.BridgeRegistry
import router.UrlRouter

object WebUrlDispatcher {

    fun dispatcher(context: Context, url: String?) {
        url?.let {
            val productFlag = Uri.parse(it).getQueryParameter("wallet_product")
            if (!TextUtils.isEmpty(productFlag)) {
                BridgeRegistry.listener?.startWebContainer(context, url)
            } else {
                UrlRouter
                    .host(it)
                    .open(context, RouterKtx.WalletRouterCallBack())
            }
        }
    }

}
