/*
 * Carries the outcome of an ID scan: a code (SUCCESS, CANCELED or FAILED), a message, version,
 * token, interview id and user score. It turns itself into a JSONObject by parsing its own JSON
 * text. A null or empty text, or any exception while parsing, yields an empty JSONObject.
 */
package com.didiglobal.fintech.incode

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.results.UserScoreResult
import org.json.JSONObject

@Keep
data class IncodeIdScanData(
        var code: Int,
        var message: String? = null,
        var ver: String? = null,
        val token: String? = null,
        val interviewId: String? = null,
        var userScore: UserScoreResult? = null,
) {
    companion object {
        const val SUCCESS = 0
        const val CANCELED = 1
        const val FAILED = 2
    }

    fun toJSONObject(): JSONObject {
        return try {
            val json = toJson()
            if (json.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(json)
            }
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * The code defaults to FAILED, so a Builder used without `setCode2` produces a failure result.
     * `userScore` has no setter, so it is always null in built instances.
     */
    class Builder {
        private var code: Int = FAILED
        private var message: String? = null
        private var ver: String? = null
        private var token: String? = null
        private var interviewId: String? = null
        private var userScore: UserScoreResult? = null

        fun setCode2(code: Int) = apply { this.code = code }
        fun setMessage2(message: String?) = apply { this.message = message }
        fun setVer2(ver: String?) = apply { this.ver = ver }
        fun setToken(token: String?) = apply { this.token = token }
        fun setInterviewId(interviewId: String?) = apply { this.interviewId = interviewId }

        fun build() = IncodeIdScanData(
                code, message, ver, token, interviewId, userScore
        )
    }
}
