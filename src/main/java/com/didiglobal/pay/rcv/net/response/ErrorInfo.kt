/*
 * Pairs an error title with an optional ErrorButton, which Gson builds from the nested "button"
 * JSON object.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorInfo(
        @SerializedName("button")
        val button: ErrorButton? = null,
        @SerializedName("title")
        val title: String? = null
) : Serializable
