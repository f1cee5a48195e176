package com.didiglobal.pay.rcv.net

import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didiglobal.pay.rcv.net.response.RCVConfirmResponse
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.net.response.RCVResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import rpcannotation.Post
import rpcannotation.Adapter
import rpcannotation.Body
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Url
import verifyconfig.ErrorAdapter

/**
 * RCV (風控校验) 接口集合，路径均为相对路径。
 */
interface RCVVerifyApi : RpcCallbacks {

    /**
     * 校验触发接口，入参 bizParams 包含字段如下：
     * - verifyType 校验入口
     * - currentVerifyType 当前校验类型
     * - sessionId
     * - input 用户输入
     * - model 平台标识
     * - redirectUrl idPay callback 使用的 scheme
     * - extraInfo 扩展字段：
     *     - bioVerifyType 生物认证方式
     *     - idPayOnboard
     *     - ddfp 设备信息
     *     - packageName
     */
    @Url("/risk-api/out/verify/trigger")
    @Post(contentType = "application/json")
    @Adapter(ErrorAdapter::class)
    @Converter(GsonConverter::class)
    fun trigger(
        @Body("") params: Map<String, Any?>,
        @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<RCVResponse<RCVTriggerResponse>>
    )

    /**
     * 获取 idPay 附带信息
     */
    @Url("/risk-api/out/verify/additionalInfoBeforeCheck")
    @Post(contentType = "application/json")
    @Adapter(ErrorAdapter::class)
    @Converter(GsonConverter::class)
    fun additionalInfoBeforeCheck(
        @Body("") params: Map<String, Any?>,
        @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<RCVResponse<RCVIDPayAdditionalInfoResponse>>
    )

    /**
     * 提交校验结果。
     *
     * 入参 bizParams 包含以下字段：
     * - verifyType / currentVerifyType 校验入口与当前类型
     * - sessionId
     * - answer 校验结果
     * - triggerId
     * - clientResultCode / subCode 仅在存在时传入
     */
    @Url("/risk-api/out/verify/confirm")
    @Post(contentType = "application/json")
    @Adapter(ErrorAdapter::class)
    @Converter(GsonConverter::class)
    fun confirm(
        @Body("") params: Map<String, Any?>,
        @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<RCVResponse<RCVConfirmResponse>>
    )
}
