/*
 * Sampling settings parsed by Gson; because every field has a default, JSON keys that are missing
 * keep these defaults.
 */
package monitor.config

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName(value = "hSampleRate")
    val hSampleRate: Double = 0.1,
    @SerializedName(value = "vSampleRate")
    val vSampleRate: Double = 0.1,
    @SerializedName(value = "blankRate")
    val blankRate: Double = 0.95,
    @SerializedName(value = "execStrategy")
    val execStrategy: String = "2,1,3"
)
