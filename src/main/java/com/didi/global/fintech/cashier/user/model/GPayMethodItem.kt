/*
 * Holds a chosen channel with optional card and installment details; every property defaults to
 * null.
 */
package com.didi.global.fintech.cashier.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GPayMethodItem(
    // The same as v1 and v2
    var channelId: Int? = null,

    //difference between v1 and v2
    var extraInfo: ExtraInfo? = null
) : Serializable {

    /**
     * Serializable too, so serializing the item also serializes these details.
     */
    @Keep
    data class ExtraInfo(
        var cardIndex: String? = null,
        var installmentNumber: Int? = null,
        var installmentAmount: Int? = null,
        var fundingSource: String? = null,
        var signIndex: String? = null,
        var firstRepayDay: String? = null,
        var extraData: String? = null
    ) : Serializable
}
