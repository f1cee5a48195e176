/*
 * Holds a countdown length in seconds plus the texts shown during and after it, read from JSON by
 * Gson through the serialized names.
 */
package com.didiglobal.driver.online

import com.google.gson.annotations.SerializedName

data class ComfortStartOffInfo(
    @SerializedName("count_down_seconds")
    var countdownTime: Int = 0,
    @SerializedName("count_down_description")
    var countdownDescription: String = "",
    @SerializedName("after_count_down_description")
    var startOffDesc: String = ""
) : java.io.Serializable
