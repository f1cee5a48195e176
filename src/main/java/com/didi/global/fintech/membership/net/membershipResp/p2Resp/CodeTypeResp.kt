/*
 * Response wrapper whose data extends ActionData with an integer codeType plus nested CodeData and
 * BusinessData objects. Only codeType is public; codeData, businessData and every field inside
 * them are private with no accessors here.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CodeTypeResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data : ActionData() {
        @SerializedName("codeType")
        val codeType: Int? = null

        /**
         * Private, so the CodeData parsed into this field cannot be reached outside Data.
         */
        @SerializedName("codeData")
        private val codeData: CodeData? = null

        @SerializedName("businessData")
        private val businessData: BusinessData? = null
    }

    /**
     * Holds codeLength typed as a String rather than a number, and private with no accessor.
     */
    class CodeData : Serializable {
        @SerializedName("codeLength")
        private val codeLength: String? = null
    }

    /**
     * Three private string fields parsed from the businessData object, none readable from outside.
     */
    class BusinessData : Serializable {
        @SerializedName("noReceiveCode")
        private val noReceiveCode: String? = null

        @SerializedName("forgetPassword")
        private val forgetPassword: String? = null

        @SerializedName("exchangePhone")
        private val exchangePhone: String? = null
    }
}
