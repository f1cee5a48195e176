/*
 * Gson-mapped response that pairs an optional gift coupon with an optional reminder string.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCenterEntityResp(
    @SerializedName("gift") val gift: GiftCoupon? = null,
    @SerializedName("reminder") val reminder: String? = null
) : Serializable
