/*
 * Gson model for one wallet record. Every field is nullable and defaults to null, so keys absent
 * from the JSON stay null. amountColor and isDetail are read as Double.
 */
package com.didi.payment.wallet.global.wallet.entity

import com.google.gson.annotations.SerializedName

data class WalletRecordCountEntity(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("amountColor") val amountColor: Double? = null,
    @SerializedName("businessType") val businessType: String? = null,
    @SerializedName("isDetail") val isDetail: Double? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("year") val year: String? = null
)
