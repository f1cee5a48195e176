/*
 * Request body for changing the pay limit to to_amount, sent with a password_token, user_id and
 * role; each field may be left null.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

/**
 * The generated equals, hashCode and toString cover only these four properties, not fields
 * inherited from FastPayRequestCommonParams.
 */
data class ChangePayLimitRequest(
    @SerializedName("to_amount")
    var to_amount: String? = null,
    @SerializedName("password_token")
    var password_token: String? = null,
    @SerializedName("user_id")
    var user_id: String? = null,
    @SerializedName("role")
    var role: String? = null
) : FastPayRequestCommonParams()
