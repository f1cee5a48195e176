/*
 * Serializable Gson model holding a warning text and an integer tip type, each left null when
 * omitted.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtraWarningPrompt : Serializable {
    @SerializedName("text")
    val text: String? = null

    @SerializedName("tipType")
    val tipType: Int? = null

}
