/*
 * A pay method as the cashier sends it back to the server: the channel, the amount on it, its
 * card/installment details and the sales applied. Built from what the user picked (or from a
 * GPayMethodItemV2 of the caller); PaymentMapper turns it into a full Payment when needed.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasicPayment(
    @SerializedName("channel_id")
    var channelId: Int? = null,
    @SerializedName("extra_info")
    var extraInfo: Payment.ExtraInfo? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("period_type")
    var periodType: String? = null,
    @SerializedName("installment_detail_number")
    var installmentDetailNumber: Int? = null,
    @SerializedName("sales")
    var sales: List<Payment.PaymentSale>? = null
) : Serializable
