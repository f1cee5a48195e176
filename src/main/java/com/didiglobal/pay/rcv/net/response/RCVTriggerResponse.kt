/*
 * Holds the result of a trigger call: status, error details and the verification info for the next
 * step. bizCode and sceneId are private, yet they still take part in equality, hashing and the
 * text form. The two accessors at the end read values out of verifyInfo and give null when it is
 * absent.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 触发验证响应
 */
class RCVTriggerResponse(
    @SerializedName("errorInfo")
    val errorInfo: ErrorInfo? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("verifyInfo")
    val verifyInfo: VerifyInfo? = null,

    @SerializedName("bizCode")
    private val bizCode: String? = null,

    @SerializedName("sceneId")
    private val sceneId: String? = null,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RCVTriggerResponse

        if (errorInfo != other.errorInfo) return false
        if (status != other.status) return false
        if (verifyInfo != other.verifyInfo) return false
        if (bizCode != other.bizCode) return false
        if (sceneId != other.sceneId) return false

        return true
    }

    /**
     * Folds all five fields as 31 * result + hash, with null counted as 0, matching the fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = errorInfo?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (verifyInfo?.hashCode() ?: 0)
        result = 31 * result + (bizCode?.hashCode() ?: 0)
        result = 31 * result + (sceneId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RCVTriggerResponse(errorInfo=$errorInfo, status=$status, verifyInfo=$verifyInfo, bizCode=$bizCode, sceneId=$sceneId)"
    }

    /**
     * Returns verifyInfo's enc key, not a field of this class.
     */
    val verifyInfoCode get() = verifyInfo?.encKey
    /**
     * Returns verifyInfo's trigger id.
     */
    val verifyInfoMessage get() = verifyInfo?.triggerId
}
