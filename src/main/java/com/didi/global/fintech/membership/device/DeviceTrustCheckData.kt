/*
 * Gson payload of a device trust check: one action string, empty by default.
 */
package com.didi.global.fintech.membership.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceTrustCheckData(
    @SerializedName("action")
    val action: String? = ""
): Serializable
