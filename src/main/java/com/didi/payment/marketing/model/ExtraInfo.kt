/*
 * Extra data of a marketing material: the counters that FinMarketingRequest notifies when the
 * material is shown.
 */
package com.didi.payment.marketing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraInfo(
    @SerializedName("counterIds")
    var counterIds: MutableList<CounterData>? = null
) : Serializable
