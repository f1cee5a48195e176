/*
 * Result of verifying a password: BaseData status, plus atoDomain, a token and a failure
 * description; isVerify and isSuccess split the status into further verification versus success.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName

class VerifyPwdResponse : BaseData() {

    /**
     * Same RCVAtoDomainResponse type as in UserVerificationParams.
     */
    @SerializedName("atoDomain")
    var atoDomain: RCVAtoDomainResponse? = null
        private set

    var token :String? =null
        private set

    @SerializedName("fail_description")
    var failDescription :String? =null
        private set

    // Further verification is required when the status is "verify"
    val isVerify:Boolean
        get() = "verify" == status
}
