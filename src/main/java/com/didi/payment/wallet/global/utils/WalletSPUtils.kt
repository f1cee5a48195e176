/*
 * Small wallet flags kept in the private "wallet_sp" preferences, each key prefixed with the
 * current uid so users who share a device keep their own: when the SKU KYC prompt of a page may
 * show again, which home dialogs were shown (a JSON text the caller owns), and whether the cpf
 * check page was shown.
 */
package com.didi.payment.wallet.global.utils

import android.content.Context
import android.content.SharedPreferences
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

object WalletSPUtils {
    private const val SP_NAME = "wallet_sp"

    @JvmStatic
    fun getSkuKycDialogNextShowTime(context: Context, id: String?): Long {
        return getSP(context).getLong(key(context, "sku_kyc_dialog_next_show_time_$id"), 0L)
    }

    @JvmStatic
    fun setSkuKycDialogNextShowTime(context: Context, id: String?, time: Long) {
        getSP(context).edit().putLong(key(context, "sku_kyc_dialog_next_show_time_$id"), time).apply()
    }

    @JvmStatic
    fun getHomeDialogShowStatus(context: Context): String? {
        return getSP(context).getString(key(context, "home_dialog_show_status"), null)
    }

    @JvmStatic
    fun setHomeDialogShowStatus(context: Context, status: String?) {
        getSP(context).edit().putString(key(context, "home_dialog_show_status"), status).apply()
    }

    @JvmStatic
    fun saveCpfShowed(context: Context, showed: Boolean) {
        getSP(context).edit().putBoolean(key(context, "cpf_showed"), showed).apply()
    }

    @JvmStatic
    fun isCpfShowed(context: Context): Boolean {
        return getSP(context).getBoolean(key(context, "cpf_showed"), false)
    }

    private fun key(context: Context, name: String): String {
        return PayBaseParamUtil.getStringParam(context, "uid") + "_" + name
    }

    private fun getSP(context: Context): SharedPreferences {
        return SharedPreferencesHookUtils.openPreferences(context, SP_NAME, Context.MODE_PRIVATE)
    }
}
