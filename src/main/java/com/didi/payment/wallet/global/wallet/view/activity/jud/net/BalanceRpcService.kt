/*
 * Declares the RPC call that fetches the page model. The foundation RPC layer builds its
 * implementation from these annotations: it serializes the parameter map with Gson, posts it, and
 * decodes the reply into JudPageModel on the main thread.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.net

import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.wallet.global.wallet.view.activity.jud.model.JudPageModel
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.gson.GsonDeserializer as GsonDecoder
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Post
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Deserializer as Decode
import rpcannotation.Interceptor
import rpcannotation.Param
import rpcannotation.Path
import rpcannotation.Timeout

/**
 * These settings apply to every method: a connect timeout of 30000 and the request-monitoring
 * interceptor.
 */
@Timeout(connectTimeout = 30000)
@Interceptor(value = [RequestMonitorInterceptor::class])
interface BalanceRpcService :RpcCallbacks{

    @Post
    @Converter(GsonConverter::class)
    @Decode(value = GsonDecoder::class)
    @Path("/api/v0/cdi/getJudBlockInfo")
    fun getJudPageInfo(@Param("") param: Map<String, Any>?, @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<JudPageModel>?)
}
