/*
 * Holds one home card as parsed: raw JSON data, function extras, type, name and the region it
 * belongs to.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.google.gson.JsonObject

import java.io.Serializable

data class CardInfo(
    val data: JsonObject? = null,
    val functionComponent: FunctionComponent? = null,
    val type: String? = null,
    var regionInfo: RegionInfo? = null,
    val cardName: String? = null,
)  : Serializable
