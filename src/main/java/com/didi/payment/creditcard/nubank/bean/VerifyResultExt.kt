/*
 * Gson-mapped result listing the supported funding sources plus a default source and a default
 * index, all nullable and held as strings.
 */
package com.didi.payment.creditcard.nubank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyResultExt(

    //支持的扣款来源
    @SerializedName("support_funding_sources")
    var fundingSource: MutableList<String>? = null,

    //默认扣款来源
    @SerializedName("default_funding_source")
    var defaultFundingSource: String? = null,

    //默认展示
    @SerializedName("default_sign_index")
    var defaultSignIndex: String? = null
) : Serializable
