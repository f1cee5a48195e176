/*
 * Gson maps passkey registration data into this class, binding each field to the JSON key of the
 * same name. Any field that is missing in the JSON stays null.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasskeyRegisterBean : Serializable {
    @SerializedName("credentialIds")
    var credentialIds: List<String>? = null
        /**
         * Gson writes the field directly by reflection, so the private setter blocks only other
         * code, not deserialization.
         */
        private set

    @SerializedName("sessionId")
    var sessionId: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("appName")
    private var appName: String? = null

    @SerializedName("domain")
    var domain: String? = null

}
