/*
 * Wraps three HTTP endpoints declared in MigrationService, which RpcClient implements against the
 * base URL from BaseUrlProvider. Every public method starts from the common base parameters as the
 * query map. It adds request-specific values either to that map or to a separate JSON body map,
 * then passes the caller's callback straight through. Gson handles both directions, every call
 * uses RequestMonitorInterceptor, and the connect timeout is 30000 ms. Results are delivered on
 * the main thread.
 */
package com.didi.payment.wallet.global.hubMigration.resp

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.net.WBaseResp
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Get
import rpcannotation.Post
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.QueryParameter
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout

class MigrationModel {

    /**
     * Annotations on the interface apply to all three methods.
     */
    @Interceptor(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000)
    interface MigrationService : RpcCallbacks {

        /**
         * get 转账对账结果
         */
        @Get
        @Serialization(GsonSerializer::class)
        @Deserialization(GsonDeserializer::class)
        @Path("/api/v0/driver/hub/transfer/result")
        fun getMigrationResult(
                @QueryParameter(value = "") commonParam: HashMap<String, Any>,
                @TargetThread(ThreadType.MAIN) callBack: RpcCallbacks.RpcCallback<MigrationResp>)

        // 无账户迁移
        @Serialization(GsonSerializer::class)
        @Deserialization(GsonDeserializer::class)
        @Post(contentType = "application/json")
        @Path("/api/v0/driver/account/transfer")
        fun openAccount(
                @QueryParameter(value = "") commonParam: HashMap<String, Any>,
                @BodyParameter(value = "") faceSessionId: HashMap<String, Any?>,
                @TargetThread(ThreadType.MAIN) callBack: RpcCallbacks.RpcCallback<WBaseResp>)

        // 请求人脸识别需要的sessionId
        @Serialization(GsonSerializer::class)
        @Deserialization(GsonDeserializer::class)
        @Post(contentType = "application/json")
        @Path("/api/v0/identity/face/session")
        fun getDiFaceParams(
                @QueryParameter(value = "") commonParam: HashMap<String, Any>,
                @BodyParameter(value = "") obj: HashMap<String, Any?>,
                @TargetThread(ThreadType.MAIN) callBack: RpcCallbacks.RpcCallback<DiFaceParamsResp>)
    }

    /**
     * Context and service are created when the model is constructed, so each MigrationModel builds
     * its own RpcClient.
     */
    private val context: Context = ApplicationContextProvider.getContext()
    private val service: MigrationService = RpcClient(context).create(MigrationService::class.java, BaseUrlProvider.getBaseUrl())


    /**
     * Callers add entries to the returned map before sending it, as getMigrationResult does with
     * "source".
     */
    private fun getCommonParam(context: Context): HashMap<String, Any> {
        val commonParams = PayBaseParamUtil.getHttpBaseParams(context)
        return commonParams as HashMap<String, Any>
    }

    /**
     * 获取对账结果
     */
    fun getMigrationResult(from: String?, callBack: RpcCallbacks.RpcCallback<MigrationResp>) {
        val map = getCommonParam(context)
        // "source" is added only when from is non-null; the account flow passes "transferAccount",
        // which gives source=transferAccount, while a plain reload sends only the common
        // parameters.
        from?.let { map.put("source", it) }
        service.getMigrationResult(map, callBack)
    }

    fun openAccount(faceSessionId:String? = null,signAgreements:List<Int>? = null, callBack: RpcCallbacks.RpcCallback<WBaseResp>) {
        val map = getCommonParam(context)
        // Values are nullable so the optional arguments can go in unchanged.
        val param = HashMap<String, Any?>()
        // Both keys are always put in the body map, even when their values are null.
        param["faceSessionId"] = faceSessionId
        // The agreement IDs go into the body unchanged, for example listOf(1, 2).
        param["signAgreements"] = signAgreements
        service.openAccount(map, param, callBack)
    }

    fun getDiFaceParams(scene:String? = null,callBack: RpcCallbacks.RpcCallback<DiFaceParamsResp>){
        val map = getCommonParam(context)
        val param = HashMap<String, Any?>()
        // Unlike "source" in getMigrationResult, scene is sent in the JSON body rather than the
        // query string.
        param["scene"] = scene
        service.getDiFaceParams(map, param, callBack)
    }
}
