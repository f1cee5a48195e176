/*
 * The pay-method pages' look: the 99 brand (Brazil terminal) draws its rows with the "99"
 * selectors and labels, every other terminal with the global ones.
 */
package com.didi.sdk.global.util

import android.content.Context
import com.didi.payment.base.utils.WalletCommonParamsUtil

object ThemeUtils {

    /** True in the 99 brand apps (the Brazil terminal). */
    @JvmStatic
    fun isDidi99Theme(context: Context?): Boolean = WalletCommonParamsUtil.isBrazil(context)

    /** The new (99) look of the pay-method rows; the global look otherwise. */
    @JvmStatic
    fun isNewTheme(context: Context?): Boolean = isDidi99Theme(context)
}
