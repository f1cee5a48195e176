/*
 * Serializable Gson model for an agreement title and link; the link is private, with no accessor
 * here.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserAgreement: Serializable {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("link")
    private val link: String? = null
}
