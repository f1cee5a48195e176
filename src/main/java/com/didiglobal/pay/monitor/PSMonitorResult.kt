/*
 * Holds a session id and an error code, both nullable, and gives value equality, hashing and a
 * readable toString over the two fields.
 */
package com.didiglobal.pay.monitor

import java.io.Serializable

class PSMonitorResult(
    var sessionId: String? = null,
    var errorCode: Int? = null,
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PSMonitorResult) return false

        if (sessionId != other.sessionId) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Example: a null sessionId with errorCode 5 gives 0, then 31*0 + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = sessionId?.hashCode() ?: 0
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PSMonitorResult(sessionId=$sessionId, errorCode=$errorCode)"
    }

    companion object {}
}
