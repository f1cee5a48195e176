/*
 * Asks the wallet which top-up page a source zone should open. The request carries the common
 * HTTP parameters and the zone; the answer reaches the callback on the main thread.
 */
package com.didi.payment.wallet.open.net

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.BodyParameter
import rpcannotation.ContentType
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Post
import rpcannotation.Serialization
import rpcannotation.TargetThread

/**
 * The context may be null; it goes to both the RPC client and the common parameters.
 */
class TopUpNetModel(private val context: Context?) {

    /**
     * Every call of this service passes through RequestMonitorInterceptor.
     */
    @Interception(RequestMonitorInterceptor::class)
    interface TopUpService : RpcCallbacks {
        /**
         * Posts the parameter map as a Gson-written JSON body, and the reply is read back into
         * TopUpSelectResp. TargetThread makes the callback run on the main thread.
         */
        @Post("/api/v0/topup/select")
        @Serialization(GsonSerializer::class)
        @Deserialization(GsonDeserializer::class)
        @ContentType(contentType = "application/json")
        fun getTopUpEnter(
            @BodyParameter("") params: Map<String, @JvmSuppressWildcards Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<TopUpSelectResp>
        ): Any?
    }

    /**
     * The service is built once per model, against the base URL in effect at that time.
     */
    private val service = RpcClient(context).newRpcService(TopUpService::class.java, BaseUrlProvider.baseUrl)

    fun getTopUpEnter(sourceZone: String, callback: RpcCallbacks.RpcCallback<TopUpSelectResp>) {
        // The common parameters go in first, so a sourceZone written after them replaces any base
        // parameter of the same name.
        val params = LinkedHashMap<String, Any?>()
        params.putAll(PayBaseParamUtil.getHttpBaseParams(context))
        params["sourceZone"] = sourceZone
        // The returned value is not used; the answer only reaches the caller through the callback.
        service.getTopUpEnter(params, callback)
    }
}
