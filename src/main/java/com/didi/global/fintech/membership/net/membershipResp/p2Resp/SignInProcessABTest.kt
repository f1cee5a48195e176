package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holds three nullable string variants, for home, protocol and retention, read by Gson; as a data
 * class it compares by value and supports copy.
 */
data class SignInProcessABTest(
    @SerializedName("home")
    val home: String? = null,
    @SerializedName("protocol")
    val protocol: String? = null,
    @SerializedName("retention")
    val retention: String? = null): Serializable{
    companion object
}
