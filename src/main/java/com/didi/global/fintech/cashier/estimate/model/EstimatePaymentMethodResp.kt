/*
 * Gson envelope for the estimate payment method response. It keeps the error fields and leaves the
 * data payload as a raw JsonObject.
 */
package com.didi.global.fintech.cashier.estimate.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EstimatePaymentMethodResp : Serializable {
    @SerializedName("errno")
    var errno = "0"
        private set

    @SerializedName("errmsg")
    private var errmsg: String? = null

    @SerializedName("data")
    var data: JsonObject? = null
        private set
}
