/*
 * Card summary used during CVV verification and 3DS results, mapped by Gson with each property
 * bound to a snake_case JSON key. Every property defaults to null so missing keys stay null, and
 * Serializable allows Java serialization.
 */
package com.didi.global.fintech.cashier.base.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CVVCardInfo(
    @SerializedName("card_index") var card_index: String? = null,
    @SerializedName("card_prefix") var card_prefix: String? = null,
    @SerializedName("card_suffix") var card_suffix: String? = null,
    @SerializedName("card_icon") var card_icon: String? = null,
    @SerializedName("channel_id") var channel_id: Int? = null,
    @SerializedName("channel_name") var channel_name: String? = null
) : Serializable{
}
