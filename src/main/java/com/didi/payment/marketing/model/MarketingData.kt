/*
 * One entry of a resource-location answer: its type (MarketingDataManager reads the entries typed
 * RESOURCE) and the marketing materials it carries.
 */
package com.didi.payment.marketing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketingData(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("result")
    var result: List<MarketingInfo>? = null
) : Serializable
