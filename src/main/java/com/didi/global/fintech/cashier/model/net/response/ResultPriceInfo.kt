/*
 * Carries the price breakdown returned for a payment result: original amount, extra charges,
 * discount, actual amount and a list of extra info rows, each amount being a PriceAmount that Gson
 * fills from the matching JSON key.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultPriceInfo(
        @SerializedName("original_amount")
        var originalAmount: PriceAmount? = null,
        @SerializedName("accessory_charges")
        var accessoryCharges: PriceAmount? = null,
        @SerializedName("discount_amount")
        var discountAmount: PriceAmount? = null,
        @SerializedName("actual_amount")
        var actualAmount: PriceAmount? = null,
        @SerializedName("additional_info")
        var additionalInfo: List<ResultAdditionalInfo>? = null) : Serializable {
    
    /**
     * One info row pairing two message strings with an optional amount; all fields may be null.
     */
    data class ResultAdditionalInfo(
            @SerializedName("message")
            var message: String? = null,
            @SerializedName("left_message")
            var leftMessage: String? = null,
            @SerializedName("amount")
            var amount: PriceAmount? = null) : Serializable
    
}
