/*
 * Carries the details Gson decodes for one bank organization, and nests its official links as
 * PixOfficialLinkItem objects so the whole response stays Serializable.
 */
package com.didi.global.fintech.cashier.model.net.response.pix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON leave it null, and the lists are
 * null rather than empty.
 */
data class PixOpenBankOrgDetailsResponse(
    @SerializedName("org_id")
    var orgId: String? = null,
    @SerializedName("org_name")
    var orgName: String? = null,
    @SerializedName("org_logo")
    var orgLogo: String? = null,
    @SerializedName("org_desc")
    var orgDesc: String? = null,
    @SerializedName("sub_org_title")
    var subOrgTitle: String? = null,
    @SerializedName("sub_org_names")
    var subOrgNames: List<String>? = null,
    @SerializedName("official_link")
    var officialLink: List<PixOfficialLinkItem>? = null,
    @SerializedName("button")
    var button: String? = null,
) : Serializable
