package com.didi.payment.creditcard.global.v2.activity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 传入的国家码
 */
data class CountryCodeFromFlutter(
    @SerializedName("code") val code: String,
    @SerializedName("area") val area: String
) : Serializable {

}
