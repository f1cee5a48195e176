/*
 * Maps the JSON keys pic, link and plan_id onto nullable fields, and being Serializable lets Java
 * serialization write it whole.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketingRes(
    @SerializedName("pic")
    var pic: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("plan_id")
    var planId: String? = null
) : Serializable
