/*
 * Wraps one nullable Boolean read from the JSON key result, null when absent.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayBehaviorResponse (
    @SerializedName("result")
    var result: Boolean? = null
) : Serializable
