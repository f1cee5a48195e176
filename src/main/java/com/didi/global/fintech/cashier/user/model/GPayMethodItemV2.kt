/*
 * Maps snake_case JSON keys onto a payment method with its channel details, amount and sale
 * entries; nested types are Serializable too, so the whole tree serializes together.
 */
package com.didi.global.fintech.cashier.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and keys absent from the JSON
 * leave their properties null.
 */
data class GPayMethodItemV2 (
    @SerializedName("channel_id")
    // The same as v1 and v2
    var channelId: Int? = null,
    //difference between v1 and v2
    @SerializedName("extra_info")
    var extraInfo: ExtraInfoV2? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("sales")
    var sales: List<PaymentSale>? = null

): Serializable {
    data class ExtraInfoV2 (
        @SerializedName("card_index")
        var cardIndex: String? = null,
        @SerializedName("installment_number")
        var installmentNumber: Int? = null,
        @SerializedName("installment_amount")
        var installmentAmount: Int? = null,
        @SerializedName("funding_source")
        var fundingSource: String? = null,
        @SerializedName("sign_index")
        var signIndex: String? = null,
        @SerializedName("first_repay_day")
        var firstRepayDay: String? = null,
        @SerializedName("extra_data")
        var extraData: String? = null,
    ): Serializable

    /**
     * One entry of the sales list; its amount is a Long like the item's own amount, while
     * installment amounts in ExtraInfoV2 are Int.
     */
    data class PaymentSale(
        @SerializedName("activity_id")
        var activityId: Long? = null,
        @SerializedName("coupon_id")
        var couponId: String? = null,
        @SerializedName("amount")
        var amount: Long? = null,
        @SerializedName("activity_type")
        var activityType: String? = null
    ): Serializable

}
