/*
 * Stores card-related strings in a private SharedPreferences file, prefixing every key with the
 * current uid so each signed-in user sees only their own values. Reads and writes build the same
 * prefix, so both must run under the same uid to reach the same entry.
 */
package com.didi.payment.creditcard.global.utils

import android.content.Context
import android.content.SharedPreferences

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

object CreditCardSPUT {

    private const val SP_NAME = "credit_card_sp"

    private fun getSP(): SharedPreferences = SharedPreferencesHookUtils.openPreferences(
        ApplicationContextProvider.context, SP_NAME,
        Context.MODE_PRIVATE
    )

    @JvmStatic
    fun getString(key: String, default:String = ""): String? {
        return getSP().getString(
            PayBaseParamUtil.getStringParam(ApplicationContextProvider.context, "uid") + key,
            default
        )
    }

    /**
     * apply writes to disk in the background, and a null value removes the entry.
     */
    @JvmStatic
    fun putString(key: String, value:String?){
        getSP().edit()
            .putString(
                PayBaseParamUtil.getStringParam(
                    ApplicationContextProvider.context,
                    "uid"
                ) + key, value
            ).apply()
    }
}
