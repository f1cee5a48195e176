/*
 * Serializable Gson model carrying a hermesSession string and a taskId string, each left null if
 * the JSON lacks it.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class KycCenter : Serializable {
    @SerializedName("hermesSession")
    val hermesSession: String? = null

    @SerializedName("taskId")
    val taskId: String? = null
}
