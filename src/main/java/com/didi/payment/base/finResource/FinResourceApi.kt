/*
 * RPC contract of the fintech resource service: a JSON POST that records what the user did with a
 * resource (shown, clicked, closed) together with the common parameters.
 */
package com.didi.payment.base.finResource

import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.BodyParameter
import rpcannotation.ContentType
import rpcannotation.Deserialization
import rpcannotation.Post
import rpcannotation.Serialization
import rpcannotation.TargetThread

interface FinResourceApi : RpcCallbacks {

    @Post("/globalpay/marketing/v1/resource/notifyRecord")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    @ContentType(contentType = "application/json")
    fun notifyRecord(
        @BodyParameter("") params: Map<String, @JvmSuppressWildcards Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<Any?>?
    ): Any?
}
