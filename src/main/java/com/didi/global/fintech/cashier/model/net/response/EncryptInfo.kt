/*
 * Carries a key and iv string pair read by Gson from JSON; either may be null.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EncryptInfo(@SerializedName("key") var key: String? = null,
                       @SerializedName("iv") var iv: String? = null ) : Serializable
