/*
 * Describes a verification-domain response parsed by Gson through the SerializedName keys, with
 * every field optional. Each RCVVerify entry packs several verification names into one name joined
 * by "+". Its methods match those parts against the VerifyType constants. ExtraData carries the
 * log session and the domain id.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RCVAtoDomainResponse(
    @SerializedName("sessionId")
    val sessionId: String? = null,

    @SerializedName("subTitle")
    val subTitle: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("verifyList")
    val verifyList: List<RCVVerify>? = null,

    @SerializedName("isUseList")
    private val isUseList: Boolean? = null,

    @SerializedName("extra_data")
    val extraData: ExtraData? = null,

    @SerializedName("from_source")
    val fromSource: String? = "",

    @SerializedName("omega_data")
    val omegaData: Map<String, Any?>? = null,
    @SerializedName("verifyOmegaInfo")
    val verifyOmegaInfo: Map<String, Any?>? = null,
    val mxHost: Int = 0,
) : Serializable {

    /** verifyList 非空且 isUseList 为 false */
    fun isUseListDisabled(): Boolean{
        // Gives true only when verifyList has at least one entry and isUseList is an explicit
        // false. A null isUseList, or an empty or null list, gives false.
        return verifyList?.isNotEmpty() == true && isUseList == false
    }

    data class RCVVerify(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("title")
        val title: String? = null,
    ) : Serializable {
        /** 按 "+" 拆分名称 */
        private fun splitNames() = name?.split("+") ?: listOf()

        /**
         * 获取验证方式列表
         */
        fun getVerifyTypes(): List<VerifyType> {
            // Parts keep their order and any duplicates. A part that names no VerifyType constant
            // is dropped, so for "X+Y" where only X is a constant the result holds just X's type.
            val verifyTypes = mutableListOf<VerifyType>()
            val names = splitNames()
            names.forEach { paramName ->
                VerifyType.values().forEach { type ->
                    if (type.name == paramName) {
                        verifyTypes.add(type)
                        // Ends only the current step of the inner loop, so the scan over the
                        // remaining constants goes on. This adds nothing more because enum names
                        // are unique.
                        return@forEach
                    }
                }
            }
            return verifyTypes
        }

        /**
         * 是否都是识别的验证方式
         */
        fun hasOnlyKnownTypes(): Boolean {
            // A null name gives no parts, so the result is true. One unmatched part makes it
            // false.
            val names = splitNames()
            names.forEach { paramName ->
                if (VerifyType.values().none { type -> type.name == paramName }) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * extra_data
     */
    data class ExtraData(
        @SerializedName("type")
        private var type: String? = null,
        @SerializedName("log_session")
        var logSession: String? = null,

        @SerializedName("domainId")
        var domainId: Int = 1
    ) : Serializable
}
