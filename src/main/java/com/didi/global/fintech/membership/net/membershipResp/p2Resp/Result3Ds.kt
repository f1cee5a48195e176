package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes the 3DS channel name and session id into private fields by reflection, so they need
 * no public setters.
 */
class Result3Ds: Serializable {
    @SerializedName("channelNameOf3ds")
    private val channelNameOf3ds: String? = null

    @SerializedName("sessionId")
    private val sessionId: String? = null
}
