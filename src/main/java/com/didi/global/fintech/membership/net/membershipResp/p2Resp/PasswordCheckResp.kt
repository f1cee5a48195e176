/*
 * Gson reads a password-check reply whose data holds only a nullable integer status, which stays
 * null when the key is absent.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PasswordCheckResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable{
        @SerializedName("status")
        val status: Int? = null
    }
}
