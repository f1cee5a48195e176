/*
 * Pairs a url with the sampling settings applied to it.
 */
package monitor.config

import com.google.gson.annotations.SerializedName

data class CustomConfig(
    @SerializedName(value = "url")
    val url: String,
    @SerializedName(value = "configData")
    val configData: ConfigData
)
