/*
 * Sends a Pix order-creation request. createPixOrder adds the optional password token and a fixed
 * order type to the caller's body map. It then builds common query parameters from the context,
 * copies the product line into them, and passes both maps to the PixOrderApi service declared
 * below. The interface annotations set the path, an application/json content type, a 30-second
 * connect timeout and request monitoring.
 */
package com.didi.consume.provider.order

import android.content.Context
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.commonsdk.net.WNetModel
import com.didichuxing.foundation.gson.a_2
import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.k
import rpcannotation.ContentType
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Path
import rpcannotation.QueryParameter
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout

class PixOrderModel(context: Context) : WNetModel<PixOrderModel.PixOrderApi>(context, PixOrderModel.PixOrderApi::class.java){

    /**
     * The caller's map is changed in place: passwordToken is added only when non-null, and
     * orderType always overwrites any existing value with 0.
     */
    fun createPixOrder(map: MutableMap<String, Any>, passwordToken:String?, callback: k.b_2<PixOrderCreateRespEntity>) {
        val assistantToken = passwordToken
        if (assistantToken != null){
            map["passwordToken"] = assistantToken
        }
        map["orderType"] = 0
        val param = getCommonParam(this.context)

        // If the body has no productLine, the query gets an empty string. For example, a body
        // holding only an amount produces productLine="" in the query.
        param["productLine"] = map["productLine"] ?: ""
        this.service.createOrder(param, map, callback)
    }

    @Interception(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000L)
    interface PixOrderApi : k {

        /**
         * The result reaches the callback on the main thread, as TargetThread requests.
         */
        @Path("/api/v0/didipay/order")
        @Serialization(a_2::class)
        @ContentType(contentType = "application/json")
        @Deserialization(c_2::class)
        fun createOrder(@QueryParameter("") requestHead: MutableMap<String, Any>, @BodyParameter(value = "") requestBody: MutableMap<String, Any>, @TargetThread(ThreadType.MAIN) callback: k.b_2<PixOrderCreateRespEntity>): Any

    }
}
