/*
 * Identifies one deduction channel by channel_id, card_index and card_uni_id, with a string
 * weight; being open, not data, it compares by identity.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

open class DeductionChannel (
    @SerializedName("channel_id")
    var channel_id: String? = null,
    @SerializedName("card_index")
    var card_index: String? = null,
    @SerializedName("card_uni_id")
    var card_uni_id: String? = null,
    @SerializedName("weight")
    var weight: String? = null
)
