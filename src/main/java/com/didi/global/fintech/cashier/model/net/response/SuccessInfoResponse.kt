/*
 * Groups what a success response returns, nesting the return button and the other result sections
 * that Gson parses under snake_case keys.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several Kotlin names differ from their JSON keys, so the SerializedName values govern the
 * mapping.
 */
data class SuccessInfoResponse(
    @SerializedName("return_button")
    var button: ReturnButton? = null,
    @SerializedName("price_info")
    var priceInfo: ResultPriceInfo? = null,
    @SerializedName("payments")
    var payments: List<ResultPayments>? = null,
    @SerializedName("marketing_resource_info")
    var marketingRes: MarketingRes? = null,
    @SerializedName("resource_location_section")
    var resourceLocationSection: ResourceLocationSection? = null
) : Serializable
