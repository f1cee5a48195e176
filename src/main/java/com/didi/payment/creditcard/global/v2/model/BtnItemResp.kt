/*
 * Gson model for one button, pairing its label, an action string and optional action data.
 */
package com.didi.payment.creditcard.global.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BtnItemResp(
    @SerializedName("msg")
    val btnName: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("action_data")
    val actionData: BtnItemActionDataResp?
) : Serializable
