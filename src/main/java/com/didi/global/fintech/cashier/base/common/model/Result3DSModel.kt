/*
 * Holds a 3DS session id, channel name and card summary, Gson-mapped and Serializable, with null
 * for any missing field.
 */
package com.didi.global.fintech.cashier.base.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Result3DSModel(
    @SerializedName("sessionId") var sessionId: String? = null,
    @SerializedName("channelNameOf3ds") var channelNameOf3ds: String? = null,
    @SerializedName("extra_info") var extra_info: CVVCardInfo? = null,
) : Serializable
