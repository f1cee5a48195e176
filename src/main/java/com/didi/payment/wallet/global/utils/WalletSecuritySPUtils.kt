/*
 * Keeps the signed-in user's wallet account levels (WalletAccountData) in the private
 * "wallet_security" preferences, under a key of the user id, as JSON. getKycTag gives the saved
 * KYC status as text, or an empty string when nothing has been saved for the user.
 */
package com.didi.payment.wallet.global.utils

import android.content.Context
import android.content.SharedPreferences

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.wallet.global.model.WalletAccountData
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils
import com.google.gson.Gson

object WalletSecuritySPUtils {

    private const val SP_NAME = "wallet_security"
    private const val ACCOUNT_DATA_KEY = "wallet_account_data"

    private val gson = Gson()

    private fun sp(): SharedPreferences? =
        SharedPreferencesHookUtils.openPreferences(ApplicationContextProvider.getContext(), SP_NAME, Context.MODE_PRIVATE)

    private fun accountKey(): String =
        "${ACCOUNT_DATA_KEY}_${PayBaseParamUtil.getStringParam(ApplicationContextProvider.getContext(), "uid")}"

    @JvmStatic
    fun setWalletAccountData(data: WalletAccountData?) {
        sp()?.edit()?.putString(accountKey(), data?.let { gson.toJson(it) })?.apply()
    }

    @JvmStatic
    fun getWalletAccountData(): WalletAccountData? {
        val json = sp()?.getString(accountKey(), null) ?: return null
        return try {
            gson.fromJson(json, WalletAccountData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getKycTag(): String = getWalletAccountData()?.status?.toString() ?: ""
}
