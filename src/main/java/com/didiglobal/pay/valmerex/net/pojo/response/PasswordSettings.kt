/*
 * Password settings read from snake_case JSON by Gson: a key id and public key, a length, keyboard
 * types and an array of forbidden patterns.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasswordSettings : Serializable {

    @SerializedName("key_id")
    var keyId: String? = null
        private set

    @SerializedName("public_key")
    var publicKey: String? = null
        private set

    /**
     * Keeps its initial 0 when the JSON has no length key.
     */
    @SerializedName("length")
    private var length: Int = 0

    @SerializedName("keyboard_type")
    private var keyboardType: Array<String>? = null

    @SerializedName("forbidden_regular")
    var forbiddenRegular: Array<String>? = null
        private set

}
