/*
 * Builds and sends the trigger, additional-info and confirm requests. init picks MxVerifyApi or
 * UsVerifyApi together with the matching VerifyConfigs config. Until init runs, verifyApi is null
 * and every post call returns without sending anything or calling back. Each post call starts from
 * buildBaseParams, adds its own fields and wraps the caller's callback. Per RCVVerifyApi, those
 * callbacks run on the main thread.
 */
package com.didiglobal.pay.rcv.net

import com.didi.payment.ut.log.FinLogUT
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVConfirmResponse
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.net.response.RCVResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import biometric.BiometricAuthenticator
import bioverify.BioVerifyParams
import org.json.JSONObject
import valmerex.ValmeRexLogger
import verifyconfig.VerifyConfigs
import java.io.IOException

/**
 * RCV 校验接口的请求入口，需先调用 [init] 创建 RPC Client。
 */
object RCVVerifyClient {

    private var verifyApi: RCVVerifyApi? = null

    private var useMx = false

    /**
     * Common request body: SDK version, platform, an extraInfo JSON object, and the
     * domainId/passportToken pair from buildExtraParams.
     */
    private fun buildBaseParams(
        data: RCVAtoDomainResponse?,
        bioParams: BioVerifyParams?
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("verifySdkVersion", "2.4")
            put("model", "android")

            // Sent as a nested JSONObject. With null bioParams, which postAdditionalInfo always
            // passes, bioVerifyType becomes "" and idPayOnboard becomes false.
            val extraParams = JSONObject().apply {
                put("packageName", ValmeRexConfig.context.packageName)
                put("ddfp", BiometricAuthenticator.getDdfp())
                put("bioVerifyType", bioParams?.bioVerifyType ?: "")
                put("idPayOnboard", bioParams?.idPayOnboard ?: false)
            }
            put("extraInfo", extraParams)


            this.putAll(buildExtraParams(data))
        }
    }

    /**
     * A null domain response adds nothing. A present response must carry a non-empty logSession.
     * Otherwise the error handler is called and a NullPointerException propagates out of every
     * post method and getPassportToken. A missing domainId defaults to 1; for example, logSession
     * "abc" with no domainId yields {domainId: 1, passportToken: "abc"}.
     */
    private fun buildExtraParams(data: RCVAtoDomainResponse?): Map<String, Any?> {
        if (data == null) {
            return emptyMap()
        }

        if (data.extraData?.logSession.isNullOrEmpty()) {
            ValmeRexConfig.errorHandler.handle()
            throw NullPointerException()
        }
        val value = data.extraData?.logSession

        return mapOf(
            "domainId" to (data.extraData?.domainId ?: 1),
            "passportToken" to value
        )
    }

    /**
     * Returns the logSession value, or throws under the same rule as buildExtraParams when it is
     * empty.
     */
    fun getPassportToken(data: RCVAtoDomainResponse): String {
        return buildExtraParams(data)["passportToken"]?.toString() ?: ""
    }

    /**
     * Only the mx branch calls SecurityWrapper.addlInit, logging its return value. Calling init
     * again replaces verifyApi with a client for the new choice.
     */
    fun init(useMx: Boolean) {
        if(useMx){
            FinLogUT.logInfo("ValmeRex", "SecurityWrapper addlInit mx " + SecurityWrapper.addlInit("mx-fintech"))
        }else{
            FinLogUT.logInfo("ValmeRex", "SecurityWrapper addlInit us")
        }
        this.useMx = useMx
        verifyApi = RpcClient(ValmeRexConfig.context).create(
            if (useMx) MxVerifyApi::class.java else UsVerifyApi::class.java,
            if (useMx) VerifyConfigs.mxConfig() else VerifyConfigs.usConfig()
        )
    }

    /**
     * Sends the base params plus verifyType, currentVerifyType and sessionId, without biometric
     * fields.
     */
    fun postAdditionalInfo(
        data: RCVAtoDomainResponse?,
        verifyType: String?,
        currentVerifyType: String?,
        sessionId: String?,
        callback: RpcCallbacks.RpcCallback<RCVResponse<RCVIDPayAdditionalInfoResponse>>
    ) {
        val params = buildBaseParams(data, null).apply {
            put("verifyType", verifyType)
            put("currentVerifyType", currentVerifyType)
            put("sessionId", sessionId)
        }

        verifyApi?.additionalInfoBeforeCheck(params, AdditionalInfoCallback(callback))
    }

    /**
     * Null verifyType, sessionId, answer or triggerId values are still put into the body as null
     * entries.
     */
    fun postConfirm(
        data: RCVAtoDomainResponse?,
        verifyType: String?,
        currentVerifyType: String?,
        answer: String?,
        sessionId: String?,
        triggerId: String?,
        bioParams: BioVerifyParams?,
        callback: RpcCallbacks.RpcCallback<RCVResponse<RCVConfirmResponse>>
    ) {
        val params = buildBaseParams(data, bioParams).apply {
            put("verifyType", verifyType)
            put("currentVerifyType", currentVerifyType)
            put("sessionId", sessionId)
            put("answer", answer)
            put("triggerId", triggerId)
            // clientResultCode and subCode are added only when bioParams has them, converted with
            // toInt.
            if (bioParams?.resultCode != null) {
                put("clientResultCode", bioParams.resultCode.toInt())
            }
            if (bioParams?.subCode != null) {
                put("subCode", bioParams.subCode.toInt())
            }
        }
        verifyApi?.confirm(params, ConfirmCallback(callback))
    }

    fun postTrigger(
        data: RCVAtoDomainResponse?,
        verifyType: String?,
        currentVerifyType: String?,
        input: String?,
        bioParams: BioVerifyParams?,
        sessionId: String?,
        callback: RpcCallbacks.RpcCallback<RCVResponse<RCVTriggerResponse>>
    ) {
        val params = buildBaseParams(data, bioParams).apply {
            put("verifyType", verifyType)
            put("currentVerifyType", currentVerifyType)
            put("sessionId", sessionId)
            // A null input is sent as an empty string.
            put("input", input ?: "")
            // IDPayWebViewFragment compares the returned callback against this same scheme to
            // decide success.
            put("redirectUrl", "idpay://${ValmeRexConfig.context.packageName}")
        }
        verifyApi?.trigger(params, TriggerCallback(callback))
    }

    /**
     * Logs success or failure, then forwards unchanged. The additional-info and confirm wrappers
     * only forward.
     */
    class TriggerCallback(val callback: RpcCallbacks.RpcCallback<RCVResponse<RCVTriggerResponse>>) :
        RpcCallbacks.RpcCallback<RCVResponse<RCVTriggerResponse>> {
        override fun onSuccess(value: RCVResponse<RCVTriggerResponse>) {
            ValmeRexLogger.logInfo("postVerifyTrigger success")
            callback.onSuccess(value)
        }

        override fun onFailure(e: IOException?) {
            ValmeRexLogger.logInfo("postVerifyTrigger fail")
            callback.onFailure(e)
        }
    }

    class AdditionalInfoCallback(val callback: RpcCallbacks.RpcCallback<RCVResponse<RCVIDPayAdditionalInfoResponse>>) :
        RpcCallbacks.RpcCallback<RCVResponse<RCVIDPayAdditionalInfoResponse>> {
        override fun onSuccess(value: RCVResponse<RCVIDPayAdditionalInfoResponse>) {
            callback.onSuccess(value)
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }
    }

    class ConfirmCallback(val callback: RpcCallbacks.RpcCallback<RCVResponse<RCVConfirmResponse>>) :
        RpcCallbacks.RpcCallback<RCVResponse<RCVConfirmResponse>> {
        override fun onSuccess(value: RCVResponse<RCVConfirmResponse>) {
            callback.onSuccess(value)
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }
    }
}
