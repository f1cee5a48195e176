/*
 * Parses a captcha check reply whose data holds a nullable Boolean result and an errMsg string,
 * where a null result means the key was absent rather than false.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerifyCaptchaResp : MBaseResp() {

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {

        @SerializedName("result")
        val result: Boolean? = null

        @SerializedName("errMsg")
        val errMsg: String? = null
    }
}
