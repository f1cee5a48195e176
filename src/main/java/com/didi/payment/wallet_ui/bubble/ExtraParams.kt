/*
 * Extra bubble fields mapped by Gson. BubbleFrameLayout passes this object to its show-recording
 * call. Every field is nullable and defaults to null.
 */
package com.didi.payment.wallet_ui.bubble

import com.didi.payment.marketing.model.CounterData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtraParams(
    @SerializedName("newResLocation")
    val newResLocation: Boolean? = null,
    @SerializedName("counterIds")
    val counterIds: List<CounterData>? = null,
    @SerializedName("otherKey")
    val otherKey: String? = null,
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @SerializedName("planId")
    val planId: String? = null,
    @SerializedName("activityId")
    val activityId: String? = null
) : Serializable
