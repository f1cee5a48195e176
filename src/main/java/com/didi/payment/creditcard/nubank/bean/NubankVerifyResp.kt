/*
 * Gson fills this verify response from snake_case keys with polling settings plus card and signing
 * identifiers, on top of BaseResult's fields.
 */
package com.didi.payment.creditcard.nubank.bean

import com.didi.payment.creditcard.global.model.bean.BaseResult
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists; when Gson builds through it,
 * missing polling keys keep 5 and 1.
 */
data class NubankVerifyResp(
    @SerializedName("polling_frequency")
    var pollingFrequency: Int = 5,
    @SerializedName("polling_times")
    var pollingTimes: Int = 1,
    @SerializedName("cs_code")
    var csCode: String? = null,
    @SerializedName("card_index")
    var cardIndex: String? = null,
    @SerializedName("sign_no")
    var signNo: String? = null,
    @SerializedName("biz_scope")
    var bizScope: String? = null,
    @SerializedName("sign_extra_info")
    var signExtraInfo: String? = null) : BaseResult()
