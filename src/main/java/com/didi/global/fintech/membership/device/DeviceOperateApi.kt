/*
 * Sends device requests over RPC: a trust check, a paged device list, and trust, delete, block or
 * unblock operations. Each request carries the common parameters plus the fintech token from the
 * session store, built fresh for every call. Replies go straight to the caller's RpcCallback. The
 * class keeps only the context and the service built once in init.
 */
package com.didi.global.fintech.membership.device

import android.content.Context
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.net.BaseUrlProvider
import com.didi.global.fintech.membership.net.CommonParamsBuilder
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient

class DeviceOperateApi(private val context: Context) {

    private var service: DeviceApi

    init {
        val client = RpcClient(context)
        service = client.newRpcService(DeviceApi::class.java, BaseUrlProvider.baseUrl)
    }

    private fun buildCommonParams(): MutableMap<String, Any?> {
        val params = CommonParamsBuilder.buildCommonParams(context)
        params["fintech_token"] = MembershipSessionStore.getFintechToken(context)
        return params
    }

    fun queryDeviceTrust(deviceSessionId: String, callback: RpcCallbacks.RpcCallback<DeviceTrustCheckResp>) {
        val params = buildCommonParams()
        params["deviceSessionId"] = deviceSessionId
        // Both arguments get common parameters, but only the second also carries deviceSessionId.
        service.checkTrustStatus(buildCommonParams(), params, callback)
    }

    fun queryDeviceList(pageNo: Int, callback: RpcCallbacks.RpcCallback<WMDeviceManagementEntity>) {
        val params = buildCommonParams()
        params["page_no"] = pageNo
        // Page size is fixed at 20 and pageNo is sent as given.
        params["page_size"] = 20
        service.listDevices(params, callback)
    }

    fun operateDevice(
        verifyToken: String?, riskSessionId: String?, skipRiskVerifyStep: Boolean,
        operateImei: String?, deviceId: String?, operate: String,
        callback: RpcCallbacks.RpcCallback<DeviceOperateResp>,
    ) {
        // Null ids and tokens are sent as empty strings, so every key is always present.
        val params = HashMap<String, Any>()
        params["operateImei"] = operateImei ?: ""
        params["deviceId"] = deviceId ?: ""
        params["verifyToken"] = verifyToken ?: ""
        params["riskSessionId"] = riskSessionId ?: ""
        params["verifySdkVersion"] = "2.4"
        params["skipRiskVerifyStep"] = skipRiskVerifyStep
        // operate is matched against the enum strings: for example "BLOCK" calls blockDevice. Any
        // other string sends nothing and reports onFailure with a null exception.
        when (operate) {
            WMDeviceOperateStatus.TRUST.value -> {
                service.trustDevice(buildCommonParams(), params, callback)
            }
            WMDeviceOperateStatus.DELETE.value -> {
                service.deleteDevice(buildCommonParams(), params, callback)
            }
            WMDeviceOperateStatus.BLOCK.value -> {
                service.blockDevice(buildCommonParams(), params, callback)
            }
            WMDeviceOperateStatus.UNBLOCK.value -> {
                service.unblockDevice(buildCommonParams(), params, callback)
            }
            else -> {
                callback.onFailure(null)
            }
        }
    }
}
