/*
 * Whether the wallet home shows amounts or hides them behind the eye icon. The choice is kept per
 * user (the uid prefixes the key) in private preferences, so it survives restarts; amounts show
 * until the user hides them.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.content.Context
import android.content.SharedPreferences
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

object WalletHomeAmountStatus {
    private const val KEY_SHOW_AMOUNT = "wallet_home_show_amount"

    @JvmStatic
    fun isShowAmount(): Boolean {
        return getSP().getBoolean(key(), true)
    }

    @JvmStatic
    fun saveAmountStatus(show: Boolean) {
        getSP().edit().putBoolean(key(), show).apply()
    }

    private fun key(): String {
        return PayBaseParamUtil.getStringParam(ApplicationContextProvider.getContext(), "uid") + "_" + KEY_SHOW_AMOUNT
    }

    private fun getSP(): SharedPreferences {
        return SharedPreferencesHookUtils.openPreferences(
            ApplicationContextProvider.getContext(), "wallet_home_amount_sp", Context.MODE_PRIVATE
        )
    }
}
