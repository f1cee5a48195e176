/*
 * Holds the outcome of a membership operation: a nullable success flag, an error code and message,
 * an optional guest token and a map of string extras. The secondary constructor and the companion
 * factories build failed results. equals and hashCode cover all five fields, including the mutable
 * extra map, so changing extra after the result is stored in a hashed collection changes its hash.
 */
package com.didi.membershiplogin.membership_user

import java.io.Serializable

class MembershipResult(var result: Boolean?,
                       var errorCode: Int,
                       var errorMessage: String? = null,
                       var guestToken: String? = null,
                       var extra: MutableMap<String, String> = mutableMapOf()) : Serializable {

    /**
     * Always sets result to false, so only an explicit true marks success.
     */
    constructor(errorCode: Int, errorMessage: String?) : this(false, errorCode, errorMessage)

    fun getExtraValue(key: String): String? = extra[key]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipResult) return false
        if (result != other.result) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (guestToken != other.guestToken) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension gives 0 for a null result.
        var result1 = result.hashCode()
        result1 = 31 * result1 + errorCode
        result1 = 31 * result1 + (errorMessage?.hashCode() ?: 0)
        result1 = 31 * result1 + (guestToken?.hashCode() ?: 0)
        result1 = 31 * result1 + extra.hashCode()
        return result1
    }

    override fun toString(): String {
        return "MembershipResult(result=$result, errorCode=$errorCode, errorMessage=$errorMessage, guestToken=$guestToken, extra=$extra)"
    }

    companion object {

        /**
         * Code -1 and code 1 below let callers tell a system error from a busy refusal.
         */
        fun systemError() = MembershipResult(false, -1,"System error")

        fun busy() = MembershipResult(false, 1,"系统处理前置请求，忙碌中")

        /**
         * No outcome (result null, code 0): what a request still queued gets when the flow it
         * waited for is torn down.
         */
        fun empty() = MembershipResult(null, 0)
    }

}
