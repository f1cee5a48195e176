/*
 * Answer of v1/fastpay/setFastPayStatus: the new text of the switch button and, after turning
 * fast pay off, an optional questionnaire.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FastPayStatusResponse(
    @SerializedName("button")
    var button: String? = null,
    @SerializedName("questionnaire")
    var questionnaire: Questionnaire? = null,
) : Serializable
