/*
 * Sends a request to cancel a scheduled payment order. The nested OrderService interface declares
 * a POST endpoint. Its map body and its response are both converted with Gson, and results reach
 * the callback on the main thread. Calls pass through RequestMonitorInterceptor with a 30000 ms
 * connect timeout. The public method starts from the common HTTP parameters, adds the order fields
 * and the optional password token, and then hands the map and the caller's callback to the
 * service.
 */
package com.didi.payment.wallet.global.model

import android.content.Context

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.wallet.global.model.resp.BaseResponse
import com.didi.payment.wallet.global.model.resp.CancelScheduleOrderVo
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.gson.GsonResponseConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType

import rpcannotation.Body
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Interceptors
import rpcannotation.Path
import pj.ResponseConverter
import pj.RpcOptions
import rpcannotation.Post

class WalletOrderModel {

    @Interceptors(RequestMonitorInterceptor::class)
    @RpcOptions(connectTimeout = 30000L)
    interface OrderService : RpcCallbacks {
        @Post
        @Converter(GsonConverter::class)
        @Path("/api/v0/didipay/scheduleOrder/cancel")
        @ResponseConverter(GsonResponseConverter::class)
        fun cancelSchedulePaymentOrder(@Body("") receiveOrderRequest: HashMap<String, Any>,@CallbackThread(ThreadType.MAIN) callBack: RpcCallback<BaseResponse<CancelScheduleOrderVo>>)
    }

    private val context = ApplicationContextProvider.getContext()

    /**
     * Built once per model instance, using the context and the base URL as they are when the model
     * is constructed.
     */
    private val service = RpcClient(context).create(OrderService::class.java, BaseUrlProvider.getBaseUrl())

    private fun getCommonParam(context: Context): HashMap<String, Any> {
        @Suppress("UNCHECKED_CAST")
        return PayBaseParamUtil.getHttpBaseParams(context) as HashMap<String, Any>
    }
    fun cancelSchedulePaymentOrder(productLine:Int, orderId:String, passwordToken:String? = null, callBack: RpcCallback<BaseResponse<CancelScheduleOrderVo>>){
        val payPramsMap = getCommonParam(context)
        // HashMap put replaces any common parameter that has the same key.
        payPramsMap["orderId"] = orderId
        payPramsMap["productLine"] = productLine
        // A null, empty or whitespace-only token is left out of the body, so " " is never sent.
        if (!passwordToken.isNullOrBlank()) {
            payPramsMap["passwordToken"] = passwordToken
        }
        service.cancelSchedulePaymentOrder(payPramsMap, callBack)
    }
}
