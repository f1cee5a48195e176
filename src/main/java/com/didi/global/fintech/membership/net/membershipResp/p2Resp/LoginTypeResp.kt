/*
 * Gson maps a login-type reply onto nested holders: data carries the other-option panel and the
 * biometric status, the panel carries a title, a close flag and two lists, and each list item is
 * its own Serializable class. Every field is nullable, so a missing JSON key leaves null.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginTypeResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data: ActionData() {
        @SerializedName("otherOption")
        val otherOption: OtherOption? = null

        // 是否已经开启生物识别
        @SerializedName("biometricAuthStatus")
        val biometricAuthStatus: String? = null
    }

    class OtherOption : Serializable{
        @SerializedName("title")
        val title: String? = null

        // 是否可以关闭浮层
        @SerializedName("hasClose")
        val hasClose: Boolean? = null

        // 不同登录方式列表
        @SerializedName("loginTypeInfoList")
        internal val loginOptions: List<LoginOption>? = null

        // 操作内容列表
        @SerializedName("operationInfoList")
        val operateOptions: List<OperateOption>? = null
    }

    class LoginOption : Serializable{
        @SerializedName("icon")
        val icon: String? = null

        @SerializedName("title")
        val title: String? = null

        @SerializedName("loginType")
        var loginType: Int? = null
    }

    class OperateOption : Serializable{
        companion object

        /**
         * Gson accepts either operationType or type for this field, and if both keys appear, the
         * later one in the JSON wins.
         */
        @SerializedName(value = "operationType", alternate = ["type"])
        val type: Int? = null

        @SerializedName("title")
        val title: String? = null
    }
}
