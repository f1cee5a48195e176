/*
 * Describes one bank from a JSON response, and Gson binds each property to the key named in its
 * annotation.
 */
package com.didi.global.fintech.cashier.model.net.response.pix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys that are absent stay null.
 */
data class PixBankItem(
    @SerializedName("group")
    var group: String? = null,
    @SerializedName("org_id")
    var orgId: String? = null,
    @SerializedName("org_name")
    var orgName: String? = null,
    @SerializedName("org_logo")
    var orgLogo: String? = null
) : Serializable
