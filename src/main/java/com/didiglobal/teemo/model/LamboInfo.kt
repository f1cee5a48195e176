/*
 * Carries trace_name and span_id and serialises them with Gson, returning "{}" when serialisation
 * throws.
 */
package com.didiglobal.teemo.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LamboInfo(@SerializedName("trace_name") var traceName: String?,
                     @SerializedName("span_id") var spanId: String?): Serializable {
    fun toJson(): String {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            "{}"
        }
    }
}
