/*
 * Response wrapper whose data is a plain ActionData rather than a subclass, and is null when
 * absent.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class FacePageResp: MBaseResp() {
    @SerializedName("data")
    val data: ActionData? = null

}
