/*
 * Stores per-user boolean flags in the private "bank_card_sp" preferences. Every key gets the
 * current uid as a prefix, so users who share a device keep separate values. The red-dot helpers
 * build their keys on top of the generic get and put pair.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.utils

import android.content.Context
import android.content.SharedPreferences
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

object BankCardSPUtils {
    /**
     * Defaults to true, so a tag that was never written reads as showing the red dot.
     */
    fun readAddCardRedDot(redDotTag: String): Boolean {
        return getBooleanWithUid("add_card_red_dot_$redDotTag", true)
    }

    /**
     * A null tag is interpolated as the text "null", which gives the key "add_card_red_dot_null".
     */
    fun writeAddCardRedDot(redDotTag: String?, value: Boolean) {
        putBooleanWithUid("add_card_red_dot_$redDotTag", value)
    }

    /**
     * With uid "42" and key "k", the key read is "42_k". The value argument is returned when that
     * key is absent.
     */
    @JvmStatic
    fun getBooleanWithUid(key: String, value: Boolean): Boolean {
        val enContainer = getSP()
        return enContainer.getBoolean(
            PayBaseParamUtil.getStringParam(
                ApplicationContextProvider.getContext(), "uid"
            ) + "_" + key, value
        )
    }

    private fun getSP(): SharedPreferences {
        return SharedPreferencesHookUtils.openPreferences(
            ApplicationContextProvider.getContext(),
            "bank_card_sp", Context.MODE_PRIVATE
        )
    }

    @JvmStatic
    fun putBooleanWithUid(key: String, value: Boolean) {
        val enContainer = getSP().edit()
        enContainer.putBoolean(
            PayBaseParamUtil.getStringParam(
                ApplicationContextProvider.getContext(), "uid"
            ) + "_" + key, value
        )
        // apply() writes asynchronously, so this returns before the value reaches disk.
        enContainer.apply()
    }
}
