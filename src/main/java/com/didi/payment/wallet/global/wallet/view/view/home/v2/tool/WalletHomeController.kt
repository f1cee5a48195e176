/*
 * Runs wallet-home code that differs by terminal: the first action on the Brazil terminal, the
 * second everywhere else.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.content.Context
import com.didi.payment.base.utils.WalletCommonParamsUtil

object WalletHomeController {

    @JvmStatic
    fun executeForTerminalId(context: Context?, brazil: () -> Unit, other: () -> Unit) {
        if (WalletCommonParamsUtil.isBrazil(context)) brazil() else other()
    }
}
