/*
 * RPC contract of the marketing counter service: a JSON POST of the common parameters with the
 * counters of a material and the event they record.
 */
package com.didi.payment.marketing.request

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

interface FinMarketingApi : RpcCallbacks {

    @Post("/globalpay/marketing/v1/counter/notifyRecord")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    @ContentType(contentType = "application/json")
    fun notifyRecord(
        @BodyParameter("") params: Map<String, @JvmSuppressWildcards Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<Any?>?
    ): Any?
}
