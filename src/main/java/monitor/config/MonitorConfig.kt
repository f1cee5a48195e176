/*
 * Top-level monitor config read by Gson; every field is nullable, so readers must handle sections
 * that are absent.
 */
package monitor.config

import com.google.gson.annotations.SerializedName

data class MonitorConfig(
    @SerializedName(value = "customConfig")
    val customConfig: List<CustomConfig>?,
    @SerializedName(value = "defaultConfig")
    val defaultConfig: ConfigData?,
    @SerializedName(value = "blankList")
    val blankList: List<String>?
)
