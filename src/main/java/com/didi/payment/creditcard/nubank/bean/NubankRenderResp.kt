/*
 * Gson fills this render response from snake_case JSON keys with a title, a code, two button
 * labels and a nested data block, on top of BaseResult's fields.
 */
package com.didi.payment.creditcard.nubank.bean

import com.didi.payment.creditcard.global.model.bean.BaseResult
import com.google.gson.annotations.SerializedName

/**
 * The JSON key button1_txt feeds buttonConfirm and button2_txt feeds buttonCancel.
 */
data class NubankRenderResp(
    @SerializedName("title_txt")
    var titleTxt: String? = null,
    @SerializedName("cs_code")
    var csCode: String? = null,
    @SerializedName("button1_txt")
    var buttonConfirm: String? = null,
    @SerializedName("button2_txt")
    var buttonCancel: String? = null,
    @SerializedName("data")
    var data: RenderData? = null) : BaseResult()
