/*
 * One tracking event, a key and its string values, which ActionData.reportEvents hands to
 * LoginTracker.
 */
package com.didi.global.fintech.membership.net.membershipResp.baseResp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OmegaData (

    @SerializedName("key")
    val key: String,

    @SerializedName("values")
    val values: Map<String, String>
): Serializable
