/*
 * Remembers, across launches, whether the pay-method page has shown its one-time tip (the balance
 * switch tooltip or the Sofi logo). Until a tip is recorded as shown, shouldShowTip says yes.
 */
package com.didi.sdk.global.sign.payselect.utils

import android.content.Context

object TipUtils {

    private const val SP_NAME = "payment_paysel_tip"
    private const val KEY_TIP_SHOWN = "tip_shown"

    @JvmStatic
    fun shouldShowTip(context: Context): Boolean =
        !context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_TIP_SHOWN, false)

    /** Records that a tip was shown to the user. */
    @JvmStatic
    fun showTip(context: Context) {
        markTipShown(context)
    }

    @JvmStatic
    fun markTipShown(context: Context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_TIP_SHOWN, true).apply()
    }
}
