/*
 * Declares the RPC call for the anti-cheating check: the caller's parameter map is serialized with
 * Gson, and the reply is converted by Gson into an AntiCheatingEntity for the callback.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Post as RpcMethod
import rpcannotation.Converter
import rpcannotation.CallbackThread as ExecuteOn
import rpcannotation.Interceptors
import rpcannotation.Param
import rpcannotation.Path
import rpcannotation.Serializer
import rpcannotation.Timeout

@Interceptors(RequestMonitorInterceptor::class)
@Timeout(connectTimeout = 1000 * 30)
interface WalletAntiCheatingService : RpcCallbacks {

    /**
     * The callback runs on the main thread, and the connect timeout set on the interface is 1000 *
     * 30 = 30000 ms.
     */
    @Path("/api/v0/didipay/antiCheating")
    @Serializer(GsonSerializer::class)
    @RpcMethod
    @Converter(GsonConverter::class)
    fun checkAntiCheating(
        @Param("") param: Map<String, Any>,
        @ExecuteOn(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<AntiCheatingEntity>?
    )

}
