/*
 * One marketing material placed at a resource code: its id, the material to show (image, links,
 * title and subtitle), the tracking data reported with it and the counters to notify when it is
 * shown.
 */
package com.didi.payment.marketing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketingInfo(
    @SerializedName("resCode")
    var resCode: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("material")
    var material: Material? = null,
    @SerializedName("logData")
    var logData: StaData? = null,
    @SerializedName("extraInfo")
    var extraInfo: ExtraInfo? = null
) : Serializable {

    data class Material(
        @SerializedName("resourceInfo")
        var resourceInfo: ResourceInfo? = null
    ) : Serializable

    data class ResourceInfo(
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("imageLink")
        var imageLink: String? = null,
        @SerializedName("buttonLink")
        var buttonLink: String? = null,
        @SerializedName("buttonTitle")
        var buttonTitle: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null
    ) : Serializable
}
