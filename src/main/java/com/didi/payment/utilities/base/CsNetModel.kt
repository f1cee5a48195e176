/*
 * The boleto payment requests of the detail page: the offers (coupon and cashback) for an amount,
 * creating the bill's order (606) and closing an earlier one, and the wallet account's state. Each
 * sends the app's base parameters; answers come back on the main thread.
 */
package com.didi.payment.utilities.base

import android.content.Context

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.utilities.resp.CsAccountStatus
import com.didi.payment.utilities.resp.CsCashbackResp
import com.didi.payment.utilities.resp.CsCreateOrderResp
import com.didi.payment.utilities.resp.CsOrderCashbackModel
import com.didi.payment.utilities.resp.CsOrderCouponModel
import com.didi.payment.wallet.global.enums.PaymentType
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType

import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Path
import rpcannotation.Post
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout

/**
 * Wraps one RPC service, CsService, built from the base URL, behind four request methods. Each
 * method starts from params, which takes the app's HTTP base parameters and adds productLine when
 * one is given. The method then puts its own keys and passes the map, with the caller's callback,
 * to the matching service call. getIns builds a new model, and with it a new service, on every
 * call. Every service call goes through ?., so when the service is null nothing is sent and the
 * callback is never invoked.
 */
class CsNetModel private constructor(context: Context) {

    /**
     * Holds the application context when there is one, so the model does not keep the caller's
     * page. The given context is used only when applicationContext is null.
     */
    private val mContext: Context = context.applicationContext ?: context

    private val mService: CsService? = RpcClient(mContext).newRpcService(CsService::class.java, BaseUrlProvider.baseUrl)

    companion object {
        @JvmStatic
        fun getIns(context: Context): CsNetModel = CsNetModel(context)
    }

    /**
     * productLine is added only when it is non-null. checkAccountStatus passes null, so its body
     * carries the base parameters alone, while the order calls pass a value such as 606 and send
     * productLine 606.
     */
    private fun params(productLine: Int?): HashMap<String, Any?> {
        val params = PayBaseParamUtil.getHttpBaseParams(mContext)
        if (productLine != null) params["productLine"] = productLine
        return params
    }

    /** The coupon and cashback for paying [amount]; [couponId] asks for that coupon, [excludeCoupon] "1" for none. */
    fun getCouponData(productLine: Int, amount: String?, couponId: String?, excludeCoupon: String,
                      callback: RpcCallbacks.RpcCallback<CsCashbackResp>) {
        val params = params(productLine)
        // amount and couponId are put even when they are null, so those keys are present with null
        // values.
        params["amount"] = amount
        params["couponId"] = couponId
        params["excludeCoupon"] = excludeCoupon
        mService?.getCouponData(params, callback)
    }

    /** Creates the order that pays the bill now ([PaymentType.ImmediatePayment]) or on [scheduleTime]. */
    fun createUtilitiesOrder(productLine: Int, metadata: String?, bizContent: String?, checkStatus: Boolean,
                             coupon: CsOrderCouponModel, cashback: CsOrderCashbackModel,
                             paymentType: PaymentType, scheduleTime: Long?,
                             callback: MemberLoginCallback<CsCreateOrderResp>) {
        val params = params(productLine)
        params["metadata"] = metadata
        params["bizContent"] = bizContent
        params["checkStatus"] = checkStatus
        // The coupon and cashback models go into the body as objects, and GsonSerializer encodes
        // them.
        params["couponInfo"] = coupon
        params["cashbackInfo"] = cashback
        // The enum's code, not its name, is sent. scheduleTime is left out entirely when it is
        // null.
        params["paymentType"] = paymentType.code
        if (scheduleTime != null) params["scheduleTime"] = scheduleTime
        mService?.createOrder(params, callback)
    }

    /** Closes an order the server still holds open for this bill. */
    fun closeOrder(productLine: Int, orderId: String, callback: RpcCallbacks.RpcCallback<WBaseResp>) {
        val params = params(productLine)
        params["orderId"] = orderId
        mService?.closeOrder(params, callback)
    }

    fun checkAccountStatus(callback: RpcService.Callback<CsAccountStatus>) {
        mService?.checkAccountStatus(params(null), callback)
    }

    /**
     * Every call goes through RequestMonitorInterceptor and waits at most 30 * 1000 ms, that is 30
     * seconds, to connect. Each method posts the whole params map as the body encoded by
     * GsonSerializer and decodes the answer with AccountUtils.
     */
    @Interception(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30 * 1000L)
    interface CsService : RpcCallbacks {

        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/coupon")
        fun getCouponData(@BodyParameter("") params: HashMap<String, Any?>,
                          @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CsCashbackResp>): Any?

        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/order")
        fun createOrder(@BodyParameter("") params: HashMap<String, Any?>,
                        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<CsCreateOrderResp>): Any?

        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/order/close")
        fun closeOrder(@BodyParameter("") params: HashMap<String, Any?>,
                       @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<WBaseResp>): Any?

        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/account/checkAccountStatus")
        fun checkAccountStatus(@BodyParameter("") params: HashMap<String, Any?>,
                               @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CsAccountStatus>): Any?
    }
}
