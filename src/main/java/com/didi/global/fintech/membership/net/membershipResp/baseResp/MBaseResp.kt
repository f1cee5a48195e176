/*
 * Common error envelope for responses: errno starts at -900, so a body without errno is never
 * treated as success, and isSuccess needs exactly zero.
 */
package com.didi.global.fintech.membership.net.membershipResp.baseResp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MBaseResp : Serializable {
    @SerializedName("errmsg")
    var errmsg: String? = null
        private set

    @SerializedName("errno")
    var errno = -900
        private set

    open fun isSuccess(): Boolean {
        return errno == 0
    }

    companion object {
        private var defaultErrorMessage = ""
    }
}
