/*
 * Guards a wallet home tap behind the account's SKU freeze state: when the SKU is among the frozen
 * ids the last account response saved (WalletAccountStatus), the tap opens the SKU freeze alert
 * route (which shows that SKU's freeze dialog) instead of running the action.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.content.Context
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import router.UrlRouter

object FreezeInterceptor {

    @JvmStatic
    fun onInterceptor(context: Context?, skuId: Int, action: () -> Unit) {
        if (WalletAccountStatus.skuFreezeIdsCache.contains(skuId)) {
            UrlRouter.build("99pay://one/ddw_sku_freeze_alert?skuId=$skuId").start(context)
            return
        }
        action()
    }
}
