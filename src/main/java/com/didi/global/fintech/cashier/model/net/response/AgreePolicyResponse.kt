/*
 * Reply to the agree-policy request: result true means the user's agreement was recorded.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgreePolicyResponse(
    @SerializedName("result")
    var result: Boolean? = null
) : Serializable
