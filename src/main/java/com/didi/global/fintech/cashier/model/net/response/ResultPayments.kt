/*
 * Describes one payment shown on a result screen: its icon, display name, price and an optional
 * instalment block, all read from JSON through Gson key bindings.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultPayments(
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("name_display")
        var displayName: String? = null,
        @SerializedName("price")
        var price: PriceAmount? = null,
        @SerializedName("installment")
        var installment: InstallmentVo? = null) : Serializable {
    
    
    /**
     * Every field is nullable, so a partly filled instalment block still deserializes, and readers
     * must check each value before use.
     */
    data class InstallmentVo(
            @SerializedName("number")
            var number: Int? = null,
            
            
            @SerializedName("name_display")
            var nameDisplay: String? = null,
            @SerializedName("each_amount")
            var eachAmount: PriceAmount? = null) : Serializable
    
}
