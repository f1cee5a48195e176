/*
 * Holds a policy with its version and link, mapped by Gson from same-named JSON keys; absent keys
 * stay null.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PolicyData(
    @SerializedName("policy")
    var policy: String? = null,

    @SerializedName("version")
    var version: String? = null,

    @SerializedName("link")
    var link: String? = null
) : Serializable
