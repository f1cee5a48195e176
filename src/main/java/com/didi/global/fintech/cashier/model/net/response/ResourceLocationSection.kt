/*
 * Holds the banner and resource-location part of a cashier response, with fields bound to JSON
 * keys by Gson and kept Serializable so the whole object can be passed along.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.payment.marketing.model.MarketingData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourceLocationSection(
        @SerializedName("banner_use_new")
        val bannerUseNew: Boolean,
        @SerializedName("banner_resource_codes")
        val bannerResourceCodes: List<String>?,
        @SerializedName("resource_location_data")
        val resourceLocationData: List<MarketingData>? = null
) : Serializable
