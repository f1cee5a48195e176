/*
 * Carries the title and type string of one button in an error response, as parsed by Gson.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorButton(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null
) : Serializable
