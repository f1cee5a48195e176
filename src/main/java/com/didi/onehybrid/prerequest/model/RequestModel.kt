/*
 * Pairs one request's ConfigModel with an openPreRequest value and optional toJson and map data.
 */
package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills configModel from the JSON key "config".
 */
@Keep
data class RequestModel(
    val openPreRequest: Int,
    val toJson: MutableList<String>?,
    val map: Map<String, Map<String, Any?>>?,
    @SerializedName("config") val configModel: ConfigModel
)
