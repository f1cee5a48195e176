/*
 * Response of the risk-control access check, wrapping an optional entity with action type, RCV ato
 * domain, dialog details and risk session id. The helpers read errno from MBaseResp and walk the
 * nullable chain data, bizDisplayDetail, extInfo, returning null or false at the first missing
 * link, so callers can branch on success, device verification, popup or toast without their own
 * null checks.
 */
package com.didi.global.fintech.membership.device

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 检查风控门禁服务返回数据
 *
 */
data class DeviceOperateResp(
    @SerializedName("data")
    val data: DeviceOperateRespEntity? = null
) : MBaseResp() {

    // 返回的弹窗类型
    private val typeToast = "TOAST"
    /**
     * Matched against displayMethod exactly and case-sensitively; any other value makes both
     * isPopup and hasToastMessage false.
     */
    private val typePopup = "POPUP"

    private val ERROR_NO_RCV = 75001

    fun getDisplayExtInfo(): BizDisplayDetailEntity.ExtInfo? {
        if (data != null){
            if (data.bizDisplayDetail != null){
                if(data.bizDisplayDetail.extInfo != null){
                    return data.bizDisplayDetail.extInfo
                }
            }
        }
        return null
    }

    fun getContent() :String?{
        if (data != null){
            if (data.bizDisplayDetail != null){
                if(data.bizDisplayDetail.extInfo != null){
                    return data.bizDisplayDetail.extInfo.content
                }
            }
        }
        return null
    }

    /**
     * 是否真实弹窗展示
     */
    fun isPopup():Boolean{
        return data?.bizDisplayDetail?.displayMethod == typePopup
    }

    /**
     * 判断门禁请求的状态
     */
    override fun isSuccess() :Boolean{
        return errno == 0
    }

    /**
     * 需要设备认证[RCV]
     */
    fun needRcv() :Boolean{
        // Both parts must hold: errno 75001 with a null atoDomain is neither success nor an RCV
        // case.
        return errno == ERROR_NO_RCV && data?.atoDomain != null
    }

    /**
     * Toast 类型时 提示信息
     */
    fun hasToastMessage() :Boolean{
        // A toast method with null or empty content still returns false.
        return data?.bizDisplayDetail?.displayMethod == typeToast &&
                !data?.bizDisplayDetail?.extInfo?.content.isNullOrEmpty()
    }


    data class DeviceOperateRespEntity(
        @SerializedName("actionType")
        val actionType: String? = "", // 动作类型
        @SerializedName("atoDomain")
        val atoDomain: RCVAtoDomainResponse? = null,
        @SerializedName("bizDisplayDetail")
        val bizDisplayDetail: BizDisplayDetailEntity? = null,
        @SerializedName("riskSessionId")
        val riskSessionId: String? = ""
    ): Serializable
}
