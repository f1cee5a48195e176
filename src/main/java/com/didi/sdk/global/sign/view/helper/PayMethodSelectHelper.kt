package com.didi.sdk.global.sign.view.helper

import android.text.TextUtils
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils

/**
 * Matching rules of the pay-method select page.
 */
object PayMethodSelectHelper {

    /**
     * Two card indexes name the same card when both are empty (null or "") or when they are equal
     * ignoring case.
     */
    @JvmStatic
    fun isSameCardIndex(cardIndex1: String?, cardIndex2: String?): Boolean {
        if (TextUtils.isEmpty(cardIndex1)) {
            return TextUtils.isEmpty(cardIndex2)
        }
        return cardIndex1.equals(cardIndex2, ignoreCase = true)
    }

    /**
     * An item may stay selected next to the primary (a combinable balance) when the primary
     * allows its combine tag (PayMethodSelectUtils.canCombineWith).
     */
    @JvmStatic
    fun isCompatible(primary: PayMethodItemInfo, item: PayMethodItemInfo): Boolean =
        PayMethodSelectUtils.canCombineWith(primary, item)
}
