/*
 * Serializable event, read by Gson, with an optional pop-up and its error number.
 */
package com.didi.payment.wallet.global.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MedOutEvent(
    @SerializedName("popDataErrno")
    val popDataErrno: String? = null,
    @SerializedName("popData")
    val popData: OrderDetailPopUp? = null
): Serializable {
}
