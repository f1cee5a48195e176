/*
 * Response wrapper whose data extends ActionData with a face session id, a token and an integer
 * verify type, each left null when missing.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class FaceSessionIdResp : MBaseResp() {

    @SerializedName("data")
    val data : Data? = null

    class Data : ActionData(){
        @SerializedName("faceSessionId")
        val faceSessionId: String? = null

        @SerializedName("token")
        val token: String? = null


        /**
         * Integer verification type passed through with no interpretation here.
         */
        @SerializedName("faceVerifyType")
        val faceVerifyType: Int? = null
    }

    /**
     * An empty companion object, so extension functions can attach as FaceSessionIdResp.Companion
     * members.
     */
    companion object
}
