/*
 * Price block of a cashier reply: the original, actual and fee amounts, and the additional info
 * rows under them. A row may carry a help pop-up (title, message and, for installments, one line
 * per plan with its key and the actual and original card service fee).
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PriceInfo(
    @SerializedName("original_amount")
    var originalAmount: PriceAmount? = null,
    @SerializedName("actual_amount")
    var actualAmount: PriceAmount? = null,
    @SerializedName("accessory_charges")
    var accessoryCharges: PriceAmount? = null,
    @SerializedName("original_accessory_charges")
    var originalAccessoryCharges: PriceAmount? = null,
    @SerializedName("additional_info")
    var additionalInfo: List<AdditionalInfo>? = null
) : Serializable {

    data class AdditionalInfo(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("help_info")
        var helpInfo: HelpInfo? = null
    ) : Serializable {

        data class HelpInfo(
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("message")
            var message: String? = null,
            @SerializedName("message_list")
            var messageList: List<MessageInfo?>? = null
        ) : Serializable

        data class MessageInfo(
            @SerializedName("key")
            var key: String? = null,
            @SerializedName("actual_card_service_fee")
            var actualCardServiceFee: PriceAmount? = null,
            @SerializedName("original_card_service_fee")
            var originalCardServiceFee: PriceAmount? = null
        ) : Serializable
    }
}
