/*
 * Gson model of button texts. Each property reads the snake_case JSON key in its annotation and
 * stays null when that key is absent.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ButtonTitleDesc(
    @SerializedName("confirm_btn_title")
    val confirmBtnTitle: String? = null,

    @SerializedName("privacy_brand_name")
    val privacyBrandName: String? = null,

    @SerializedName("confirm_agree_btn_title")
    val confirmAgreeBtnTitle: String? = null,

) : Serializable
