/*
 * Holds the result of a confirm call: a status, an optional token, and error details or an error
 * page to show. Equality, hash and text form are written by hand over all four fields.
 */
package com.didiglobal.pay.rcv.net.response

import com.didiglobal.pay.rcv.entity.RCVResultEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RCVConfirmResponse(
    @SerializedName("errorInfo")
    val errorInfo: ErrorInfo? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("errorPage")
    val errorPage: RCVResultEntity? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of any other runtime class are never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as RCVConfirmResponse

        if (errorInfo != other.errorInfo) return false
        if (status != other.status) return false
        if (token != other.token) return false
        if (errorPage != other.errorPage) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in as 31 * result + hash, with null counted as 0, so equal
        // objects always hash alike.
        var result = errorInfo?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (errorPage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RCVConfirmResponse(errorInfo=$errorInfo, status=$status, token=$token, errorPage=$errorPage)"
    }
}
