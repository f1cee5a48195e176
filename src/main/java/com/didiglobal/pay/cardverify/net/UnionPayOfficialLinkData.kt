/*
 * Text, URL and version of a link, read by Gson from keys of the same names.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnionPayOfficialLinkData (
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("version")
    val version: String? = null,

): Serializable
