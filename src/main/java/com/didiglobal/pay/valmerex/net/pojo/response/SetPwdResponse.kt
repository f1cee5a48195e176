/*
 * Result of setting a password: BaseData status and error, plus a token and a failure reason.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

class SetPwdResponse : BaseData() {

    var token: String? = null
        private set

    @SerializedName("fail_reason")
    var failReason :String?=null
        private set
}
