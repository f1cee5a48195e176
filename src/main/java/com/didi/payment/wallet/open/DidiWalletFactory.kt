/*
 * Entry to the global wallet's pages for other modules. openTopUpPage opens the Flutter top-up
 * page at the param's page, with the terminal id, as the top-up route does, and tells the page
 * whether it runs as the new version.
 */
package com.didi.payment.wallet.open

import android.content.Context
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet.open.param.GlobalTopUpParam
import wallet.router.FlutterRouter

object DidiWalletFactory {

    interface GlobalWalletApi {
        fun openTopUpPage(context: Context, param: GlobalTopUpParam, newVersion: Boolean)
    }

    private val globalWalletApi = object : GlobalWalletApi {
        override fun openTopUpPage(context: Context, param: GlobalTopUpParam, newVersion: Boolean) {
            val path = "/wallet_topup_main?page=${param.page}" +
                "&terminalId=${WalletCommonParamsUtil.getTerminalId(context)}"
            FlutterRouter.openWithParams(
                path,
                mapOf(WalletTopUpRouterHandler.PARAMS_DEPOSIT_NEW_VERSION to if (newVersion) 1 else 0),
                context
            )
        }
    }

    @JvmStatic
    fun createGlobalWalletApi(): GlobalWalletApi = globalWalletApi
}
