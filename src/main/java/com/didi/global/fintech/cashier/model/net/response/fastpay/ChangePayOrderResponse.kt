package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ChangePayOrderResponse class
 */
data class ChangePayOrderResponse (
    @SerializedName("use_new_version")
    val useNewVersion:Boolean
) : Serializable
