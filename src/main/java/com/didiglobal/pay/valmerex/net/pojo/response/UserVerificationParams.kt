/*
 * Parameters for a user verification step: an atoDomain block and a list of check types, both null
 * when absent from the JSON.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserVerificationParams : Serializable {
    @SerializedName("atoDomain")
    var atoDomain: RCVAtoDomainResponse? = null
        private set

    @SerializedName("check_type")
    var checkType: Array<String>? = null
        private set

}
