/*
 * Declares the fast-pay RPC calls, all with paths under v1/fastpay. Each call follows the same
 * pattern as the other cashier APIs. The request is passed as an unnamed @Param, encoded by a_2 as
 * JSON, and the reply is decoded by c_2 into a CashierBaseResponse. Results come back only through
 * a callback marked for the MAIN thread type.
 */
package network.api

import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayLimitRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.ChangePayOrderRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.fastpay.FastPaySubmitQuizRequest
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPaySubmitQuizResponse
import com.didi.global.fintech.cashier.network.CashierInterceptor
import com.didichuxing.foundation.gson.a_2
import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.annotation.ThreadType
import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor
import rpcannotation.ContentType
import rpcannotation.CallbackThread
import rpcannotations.Endpoint
import rpcannotation.Interceptor
import rpcannotation.Param
import rpcannotations.RequestEncoder
import rpcannotations.ResponseDecoder

/**
 * The interface-level CashierCommonInterceptor sits alongside the CashierInterceptor named on each
 * method. getFastPayInfo and getPayOrder take the same FastPayInfoRequest but decode different
 * response types, FastPayInfoResponse and FastPayOrderResponse. A change to that request class
 * therefore touches both calls.
 */
@Interceptor(CashierCommonInterceptor::class)
interface FastPayApi : k {
    /**
     * 更换快付订单
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/changePayOrder")
    fun changePayOrder(
        @Param(
            ""
        ) request: ChangePayOrderRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<ChangePayOrderResponse>>
    )

    /**
     * 获取快付详情接口
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/getFastPayInfo")
    fun getFastPayInfo(
        @Param(
            ""
        ) request: FastPayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<FastPayInfoResponse>>
    )

    /**
     * 快付提交问卷答案
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/submitQuestionnaire")
    fun submitQuestionnaire(
        @Param(
            ""
        ) request: FastPaySubmitQuizRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<FastPaySubmitQuizResponse>>
    )

    /**
     * 获取快付订单
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/getPayOrder")
    fun getPayOrder(
        @Param(
            ""
        ) request: FastPayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<FastPayOrderResponse>>
    )

    /**
     * 设置快付状态
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/setFastPayStatus")
    fun setFastPayStatus(
        @Param(
            ""
        ) request: FastPayStatusRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<FastPayStatusResponse>>
    )
    /**
     * 更换支付限额
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/fastpay/changePayLimit")
    fun changePayLimit(
        @Param(
            ""
        ) request: ChangePayLimitRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<ChangePayLimitResponse>>
    )
}
