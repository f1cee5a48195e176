/*
 * Tracking data of a marketing material, reported with its exposure and click events.
 */
package com.didi.payment.marketing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StaData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("planId")
    var planId: String? = null,
    @SerializedName("resCode")
    var resCode: String? = null,
    @SerializedName("sceneId")
    var sceneId: String? = null,
    @SerializedName("resourceId")
    var resourceId: String? = null,
    @SerializedName("materialId")
    var materialId: String? = null
) : Serializable
