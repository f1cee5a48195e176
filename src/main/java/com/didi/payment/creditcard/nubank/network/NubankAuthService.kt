/*
 * Declares the two HTTP endpoints of the authorization flow for the RPC client. render reads the
 * screen content with a GET whose query comes from the params map. verifyNubank posts the params
 * map as the request body. Both deliver their result to the callback on the main thread.
 */
package com.didi.payment.creditcard.nubank.network

import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.creditcard.nubank.bean.NubankRenderResp
import com.didi.payment.creditcard.nubank.bean.NubankVerifyResp
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.gson.GsonConverterFactory
import com.didichuxing.foundation.net.rpc.http.HttpResponseConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Get
import rpcannotation.Post
import rpcannotation.Body
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Interceptor
import rpcannotation.QueryMap
import rpcannotation.ResponseParser
import rpcannotation.RpcPath

/**
 * Declaring the interceptor on the interface applies RequestMonitorInterceptor to both methods.
 * The render reply is parsed by GsonConverter, while verifyNubank uses HttpResponseConverter, so
 * the two responses go through different parsers.
 */
@Interceptor(RequestMonitorInterceptor::class)
interface NubankAuthService : RpcCallbacks {

    /**
     * 下签界面渲染信息查询
     */
    @Get
    @ResponseParser(GsonConverter::class)
    @Converter(GsonConverterFactory::class)
    @RpcPath("/globalpay/walletapi/authority/render")
    fun render(@QueryMap("") params: Map<String, Any>,
               @CallbackThread(ThreadType.MAIN) callback: RpcCallback<NubankRenderResp?>): Any?


    /**
     * 下签token验证
     */
    @Post
    @ResponseParser(HttpResponseConverter::class)
    @Converter(GsonConverterFactory::class)
    @RpcPath("/web_wallet/passenger/withhold/verify")
    fun verifyNubank(@Body("") params: Map<String, Any>,
                     @CallbackThread(ThreadType.MAIN) callback: RpcCallback<NubankVerifyResp?>): Any?
}
