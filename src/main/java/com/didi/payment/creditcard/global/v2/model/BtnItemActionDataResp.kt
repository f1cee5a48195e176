/*
 * Gson model for the style and card type carried in a button's action data.
 */
package com.didi.payment.creditcard.global.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BtnItemActionDataResp(
    @SerializedName("style")
    val style: String?,
    @SerializedName("card_type")
    val cardType: String?
) : Serializable
