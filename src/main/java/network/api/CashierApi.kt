/*
 * Declares the cashier RPC calls, one method per server endpoint, all sharing one annotation
 * pattern. Each call's request object is sent as the single @Param with an empty name, encoded by
 * a_2 and sent as JSON. Its reply is decoded by c_2 into a CashierBaseResponse wrapper around the
 * endpoint's own response type. The reply then arrives on the callback, which is marked for the
 * MAIN thread type. Every method returns nothing, so the outcome is only seen through that
 * callback. Most paths sit under v1/cashier, two sit under v1/refundToBalance and one sits under
 * v1/control.
 */
package network.api

import com.didi.global.fintech.cashier.model.net.request.AgreePolicyRequest
import com.didi.global.fintech.cashier.model.net.request.CanChangeNewVersionRequest
import com.didi.global.fintech.cashier.model.net.request.ChangePayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetCVVInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.GetSuccessInfoRequest
import com.didi.global.fintech.cashier.model.net.request.PayBehaviorRequest
import com.didi.global.fintech.cashier.model.net.request.PaymentThreeDSDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.PixCreditDetailRequest
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.request.RefundSetOrderRequest
import com.didi.global.fintech.cashier.model.net.request.RefundToBalanceWindowRequest
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.model.net.response.CanChangeNewVersionResponse
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.PixCreditDetailResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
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
 * CashierCommonInterceptor is declared once here for the whole interface, and each method also
 * names CashierInterceptor. Some request and response types are shared. getPayInfo and
 * getPayMethodInfo both take GetPayInfoRequest. changePayInfo and changePayMethodInfo both take
 * ChangePayInfoRequest. All four of these decode into PayInfoResponse, so a change to those model
 * classes affects every one of these calls.
 */
@Interceptor(CashierCommonInterceptor::class)
interface CashierApi : k {
    /**
     * 获取支付信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getPayInfo")
    fun getPayInfo(
        @Param(
            ""
        ) request: GetPayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayInfoResponse>>
    )

    /**
     * 获取支付状态接口
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getPayStatus")
    fun getPayStatus(
        @Param(
            ""
        ) request: GetPayStatusRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayStatusResponse>>
    )

    /**
     * 获取cvv信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getCvvInfo")
    fun getCvvInfo(
        @Param(
            ""
        ) request: GetCVVInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<CVVInfoResponse>>
    )

    /**
     * 退款转余额窗口
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/refundToBalance/getRefundToBalanceWindowNew")
    fun getRefundToBalanceWindowNew(
        @Param(
            ""
        ) request: RefundToBalanceWindowRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<RefundToBalanceWindowResponse>>
    )

    /**
     * 退款转余额设置订单
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/refundToBalance/setOrder")
    fun setRefundOrder(
        @Param(
            ""
        ) request: RefundSetOrderRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<RefundSetOrderResponse>>
    )

    /**
     * 获取支付成功信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getSuccessInfo")
    fun getSuccessInfo(
        @Param(
            ""
        ) request: GetSuccessInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<SuccessInfoResponse>>
    )

    /**
     * 更换支付信息接口
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/changePayInfo")
    fun changePayInfo(
        @Param(
            ""
        ) request: ChangePayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayInfoResponse>>
    )

    /**
     * 查询3DS信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/paymentThreeDSDetails")
    fun paymentThreeDSDetails(
        @Param(
            ""
        ) request: PaymentThreeDSDetailsRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PaymentThreeDSDetailsResponse>>
    )

    /**
     * 预支付
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/prePay")
    fun prePay(
        @Param(
            ""
        ) request: PrepayRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PrepayResponse>>
    )

    /**
     * 查询Pix信用分期详情
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/queryPixCreditInstallmentDetail")
    fun queryPixCreditInstallmentDetail(
        @Param(
            ""
        ) request: PixCreditDetailRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PixCreditDetailResponse>>
    )

    /**
     * 支付行为监控
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/paymentBehaviorMonitoring")
    fun paymentBehaviorMonitoring(
        @Param(
            ""
        ) request: PayBehaviorRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayBehaviorResponse>>
    )

    /**
     * 同意政策
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/agreePolicy")
    fun agreePolicy(
        @Param(
            ""
        ) request: AgreePolicyRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<AgreePolicyResponse>>
    )

    /**
     * 新老版本控制接口
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/control/canChangeNewVersion")
    fun canChangeNewVersion(
        @Param(
            ""
        ) request: CanChangeNewVersionRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<CanChangeNewVersionResponse>>
    )

    /**
     * 更换支付方式信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/changePayMethodInfo")
    fun changePayMethodInfo(
        @Param(
            ""
        ) request: ChangePayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayInfoResponse>>
    )

    /**
     * 获取支付方式信息
     */
    @RequestEncoder(a_2::class)
    @ResponseDecoder(c_2::class)
    @Interceptor(CashierInterceptor::class)
    @ContentType(contentType = "application/json")
    @Endpoint("v1/cashier/getPayMethodInfo")
    fun getPayMethodInfo(
        @Param(
            ""
        ) request: GetPayInfoRequest,
        @CallbackThread(ThreadType.MAIN) callback: k.b_2<CashierBaseResponse<PayInfoResponse>>
    )
}
