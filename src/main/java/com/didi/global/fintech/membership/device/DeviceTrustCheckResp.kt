/*
 * Device trust check response: the common MBaseResp fields plus an optional DeviceTrustCheckData
 * payload, defaulting to null.
 */
package com.didi.global.fintech.membership.device

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

data class DeviceTrustCheckResp(
    @SerializedName("data")
    val data: DeviceTrustCheckData? = null,
) : MBaseResp()
