/*
 * Implements the UI init service that WalletUIManager discovers. Its init passes FntBaseModule
 * under the name "FintechBase" to FusionEngine.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import com.didi.onehybrid.FusionEngine
import com.didi.payment.wallet_ui.web.FntBaseModule
import serviceannotation.ServiceAlias

/**
 * @desc:钱包的初始化
 */
@ServiceAlias
class WalletUIInitServiceImpl : IWalletUIInitService {
    override fun init(context: Context) {
        FusionEngine.a("FintechBase", FntBaseModule::class.java)
    }

}
