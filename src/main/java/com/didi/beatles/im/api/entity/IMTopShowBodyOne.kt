/*
 * A Gson model for a top-show body. Each nullable property is read from the snake_case JSON key
 * named in its SerializedName, and it stays null when that key is absent.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IMTopShowBodyOne(
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("start_point")
    var startPoint: String? = null,
    @SerializedName("end_point")
    var endPoint: String? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("link_native")
    var linkNative: String? = null,
    @SerializedName("link_webapp")
    var linkWebapp: String? = null

) : IMTopShowBaseBody()
