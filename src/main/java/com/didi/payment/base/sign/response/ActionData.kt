/*
 * Gson model for the details attached to a next step: session and business fields plus two nested
 * library responses, Serializable so it can travel inside NextStepData.
 */
package com.didi.payment.base.sign.response

import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ActionData : Serializable {
    @SerializedName("businessType")
    var businessType: String? = null

    @SerializedName("sessionId")
    var sessionId: String? = null

    @SerializedName("extInfo")
    var extInfo: String? = null

    @SerializedName("unionpayVerify")
    var unionPayVerify: UnionPayVerifyData? = null

    @SerializedName("atoDomain")
    var atoDomain: RCVAtoDomainResponse? = null

    @Transient
    var signNo: String? = null
}
