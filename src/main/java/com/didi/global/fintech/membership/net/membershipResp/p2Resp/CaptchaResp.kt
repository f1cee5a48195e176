/*
 * Response wrapper whose data object carries a single captcha string; data and captcha both stay
 * null when their keys are missing.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CaptchaResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("captcha")
        val captcha: String? = null
    }
}
