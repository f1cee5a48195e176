/*
 * Payload of a card-verification response, which CNCardVerifyVM receives as data inside
 * CardVerifyBaseResponse. Every field is an optional string, so absent keys deserialize to null.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardVerifyResponse(
    @SerializedName("token")
    val token: String? = null,

    @SerializedName("errContent")
    val errContent: String? = null,

    @SerializedName("customerCode")
    val customerCode: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("buttonContent")
    val buttonContent: String? = null
) : Serializable
