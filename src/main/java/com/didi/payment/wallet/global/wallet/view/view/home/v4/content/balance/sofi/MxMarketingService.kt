/*
 * Declares the marketing activity counter endpoint used by MxMarketingCounter. Each call passes
 * through RequestMonitorInterceptor with a 30000L connect timeout. The base params map is bound as
 * a header and the params map is Gson-encoded as the JSON body. The reply is Gson-decoded and
 * delivered to the callback.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didichuxing.foundation.gson.GsonDeserializer as GsonDecoder
import com.didichuxing.foundation.gson.GsonSerializer as GsonEncoder
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import rpcannotation.ContentType
import rpcannotation.Body
import rpcannotation.Deserializer as Decoder
import rpcannotation.Serializer as Encoder
import rpcannotation.Header
import rpcannotation.Interceptors
import rpcannotation.Path
import rpcannotation.Timeout

@Interceptors(RequestMonitorInterceptor::class) @Timeout(connectTimeout = 30000L) interface MxMarketingService : RpcCallbacks {
    @ContentType("application/json") @Encoder(GsonEncoder::class) @Path("/api/v0/marketing/activity/counter") @Decoder(GsonDecoder::class) fun counter(@Header("") baseParams: Map<String, Any?>,
                                                                                                                                                 @Body("") params: Map<String, Any?>?,
                                                                                                                                                 callback: RpcCallback<Any>?): Any?
}
