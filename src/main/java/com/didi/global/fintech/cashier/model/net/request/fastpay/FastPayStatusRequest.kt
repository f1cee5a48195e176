/*
 * Request body carrying pilot_switch and password_token as nullable strings, added to the
 * inherited common request parameters.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

data class FastPayStatusRequest(
    @SerializedName("pilot_switch")
    var pilot_switch: String? = null,
    @SerializedName("password_token")
    var password_token: String? = null
) : FastPayRequestCommonParams()
