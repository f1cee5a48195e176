/*
 * Serializable Gson model for an input box's title and subtitle, each left null when absent.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InputBox : Serializable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null
}
