/*
 * Carries the identifiers of one cashier order, read from snake-case JSON keys through Gson
 * SerializedName annotations; every field is nullable and defaults to null, so a missing key
 * leaves that field null.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * sequenceId reads the biz_cashier_unique_id key, so renaming the property keeps the mapping,
 * while editing the annotation changes which key fills it.
 */
data class OrderInfo(
    @SerializedName("app_id")
    var appId: String? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("biz_cashier_unique_id")
    var sequenceId: String? = null,

    @SerializedName("out_trade_id")
    var outTradeId: String? = null,
    @SerializedName("trade_id")
    var tradeId: String? = null,
    @SerializedName("return_url")
    var returnUrl: String? = null,
    @SerializedName("pay_scene")
    var payScene: String? = null,
    @SerializedName("payment_request_id")
    var paymentRequestId: String? = null,

    @SerializedName("payment_id")
    var paymentId: String? = null,
    @SerializedName("biz_type")
    var bizType: String? = null,
) :Serializable
