/*
 * Reply to the 3DS details request; on a nonzero errno its threedsError tells what went wrong.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentThreeDSDetailsResponse(
    @SerializedName("threeds_error")
    var threedsError: ThreedsErrorModel? = null
) : Serializable
