package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ChangePayLimitResponse class
 */
data class ChangePayLimitResponse(
    @SerializedName("toast")
    var toast: String? = null,
    @SerializedName("next_step")
    var nextStep: CashierAction? = null
) : Serializable
