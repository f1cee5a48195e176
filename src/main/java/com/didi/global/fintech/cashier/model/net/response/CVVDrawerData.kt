/*
 * Content of the CVV help drawer: its title and the lines shown under it. Each line has a type
 * ("title", "content" or "images", see CVVDrawerItemType), its text with a colour style, or its
 * images with a size style.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CVVDrawerData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("lines")
    var lines: List<LineData>? = null
) : Serializable {

    data class LineData(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("text_style")
        var textStyle: String? = null,
        @SerializedName("image_style")
        var imageStyle: String? = null,
        @SerializedName("images")
        var images: List<ImageData>? = null
    ) : Serializable

    data class ImageData(
        @SerializedName("img")
        var img: String? = null
    ) : Serializable
}
