/*
 * Serializable Gson model for one method entry with a title, an icon and an integer type. The type
 * is private and has no accessor here.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BioMethod : Serializable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("type")
    private val type: Int? = null;
}
