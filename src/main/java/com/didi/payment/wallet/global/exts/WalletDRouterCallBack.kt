/*
 * Exposes the wallet router callback through a service interface. Each call builds a new callback
 * instance.
 */
package com.didi.payment.wallet.global.exts

import com.didi.drouter.router.RouterCallback
import com.didi.payment.base.router.IWalletDRouterCallBack
import com.didi.payment.commonsdk.exts.RouterKtx
import serviceannotation.ServiceAlias

@ServiceAlias
class WalletDRouterCallBack: IWalletDRouterCallBack {
    override fun getRouterCallback(): RouterCallback {
        return RouterKtx.WalletRouterCallBack()
    }

}
