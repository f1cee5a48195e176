/*
 * Wraps a set of boleto and DDA HTTP endpoints in plain methods that build request maps and hand
 * them to an RPC service generated from the nested BoletoV2Service interface. Every method starts
 * from the base parameters that PayBaseParamUtil returns for the stored context, adds its own
 * keys, and forwards the map to the matching POST path. Methods that take a callback return
 * nothing and deliver the result through it. The others return the parsed model directly, so the
 * caller waits for the response. All endpoints share the request-monitor interceptor, the connect
 * timeout and the Gson body serialization declared on the interface.
 */
package com.didi.payment.utilities.v2.net

import android.content.Context

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.marketing.args.MarketingSceneFactory
import com.didi.payment.utilities.v2.resp.BoletoDetailModel
import com.didi.payment.utilities.v2.resp.BoletoHomeModel
import com.didi.payment.utilities.v2.resp.BoletoHomeVersionModel
import com.didi.payment.utilities.v2.resp.BoletoOrderResultModel
import com.didi.payment.utilities.v2.resp.BoletoUnpaidModel
import com.didi.payment.utilities.v2.resp.DDAStatusModel
import com.didi.payment.wallet.global.model.resp.BaseResponse
import com.didi.payment.wallet.global.model.resp.CancelScheduleOrderVo
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType

import rpcannotation.Post
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Path
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout

class BoletoV2NetModel(context: Context) {
    private var mContext: Context? = context
    /**
     * The service is built once per instance against the base URL read at construction, so a later
     * base URL change reaches only instances created afterwards. Because every call goes through
     * ?., a null service makes the returning methods give null and the callback methods never call
     * back.
     */
    private var mService: BoletoV2Service? = RpcClient(mContext).newRpcService(
        BoletoV2Service::class.java,
        BaseUrlProvider.baseUrl
    )

    /**
     * Every request map below begins from this map of base HTTP parameters for the given context.
     */
    private fun getCommonParam(context: Context?): HashMap<String, Any?> {
        return PayBaseParamUtil.getHttpBaseParams(context)
    }

    /***
     * 获取bolteo首页
     */
    fun getBoletoHome(callback: RpcCallbacks.Callback<BoletoHomeModel>) {
        val params = getCommonParam(mContext)
        // The marketing scene id comes from a fixed scene key and the country read from the base
        // params. Unlike the order result query, a null result is stored as it is.
        params["resourceLocation.sceneId"] = MarketingSceneFactory.obtainSceneId(
            "wallet_boleto_scene",
            PayBaseParamUtil.getStringParam(mContext, "country")
        )
        mService?.getBoletoHome(params, callback)
    }

    /***
     * 获取boleto的unpaid列表
     */
    fun getBoletoUnpaid(page: Int, pageSize: Int): BoletoUnpaidModel? {
        val params = getCommonParam(mContext)
        // Paging is passed straight through: page 2 with pageSize 20 sends pageNo=2 and
        // pageSize=20, and no range checks are applied here.
        params["pageSize"] = pageSize
        params["pageNo"] = page
        return mService?.getUnpaidList(params)
    }

    /***
     * 获取boleto的history列表
     */
    fun getHistoryList(page: Int, pageSize: Int): BoletoUnpaidModel? {
        val params = getCommonParam(mContext)
        // This uses the same paging keys and pass-through as the unpaid list; only the path
        // differs.
        params["pageSize"] = pageSize
        params["pageNo"] = page
        return mService?.getHistoryList(params)
    }

    /**
     * 获取DDA状态
     */
    fun getDDAStatus(): DDAStatusModel? {
        // The three DDA calls send only the base parameters, and the endpoint path alone selects
        // status, registration or cancellation.
        val params = getCommonParam(mContext)
        return mService?.getDDAStatus(params)
    }

    /**
     * 注册DDA
     */
    fun registerDDA(): DDAStatusModel? {
        val params = getCommonParam(mContext)
        return mService?.registerDDA(params)
    }

    /**
     * 注销DDA
     */
    fun deactiveDDA(): DDAStatusModel? {
        val params = getCommonParam(mContext)
        return mService?.deactiveDDA(params)
    }

    /**
     * 获取boleto首页版本
     */
    fun getBoletoHomeVersion(callBack: RpcCallbacks.RpcCallback<BoletoHomeVersionModel>) {
        val params = getCommonParam(mContext)
        mService?.getBoletoHomeVersion(params, callBack)
    }


    /**
     * 获取账单详情
     */
    fun getBoletoDetailInfo(productLine: String?, billId: String?, callBack: RpcCallbacks.Callback<BoletoDetailModel>) {
        // Both detail methods send the same keys to the same path, with productLine as a string
        // under product_line and billId under bar_code.
        val param = getCommonParam(mContext)
        param["product_line"] = productLine
        param["bar_code"] = billId
        mService?.getBoletoDetailInfo(param, callBack)
    }

    /**
     * 获取账单详情
     */
    fun getBoletoDetailInfoWithCallback(
        productLine: String?,
        billId: String?,
        callBack: RpcCallbacks.Callback<BoletoDetailModel>
    ) {
        val param = getCommonParam(mContext)
        param["product_line"] = productLine
        param["bar_code"] = billId
        mService?.getBoletoDetailInfoWithCallback(param, callBack)
    }

    /**
     * 获取boleto支付成功界面查询接口
     */
    fun getBoletoOrderResultDetails(orderId: String?): BoletoOrderResultModel? {
        // The per-call keys are put first and the base parameters are merged afterwards, so a base
        // key with the same name replaces the value set here.
        val param = HashMap<String, Any?>()
        param["order_id"] = orderId
        // Here product_line is sent as the integer 606, while the detail calls send the string
        // "606".
        param["product_line"] = 606
        // A null scene id is replaced by an empty string, so the key is always present in this
        // request.
        param["resourceLocation.sceneId"] = MarketingSceneFactory.obtainSceneId(
            "wallet_pay_result_scene",
            PayBaseParamUtil.getStringParam(mContext, "country")) ?: ""
        param.putAll(getCommonParam(mContext))
        return mService?.boletoOrderResultDetail(param)
    }

    /**
     * 撤销预约动定的定时支付单
     *
     * [productLine] 产品线
     * [orderId] 订单id
     * [passwordToken] 密码凭证
     */
    fun cancelSchedulePaymentOrder(productLine: Int, orderId: String, passwordToken: String? = null): BaseResponse<CancelScheduleOrderVo>? {
        val param = getCommonParam(mContext)
        param["orderId"] = orderId
        param["productLine"] = productLine
        // The token is added only when it holds non-blank text: null, "" and "  " all leave the
        // key out of the request.
        if (!passwordToken.isNullOrBlank()) param["passwordToken"] = passwordToken
        return mService?.cancelSchedulePaymentOrder(param)
    }

    /**
     * Every endpoint passes through RequestMonitorInterceptor and gets a connect timeout of 30 *
     * 1000 = 30000 ms, or 30 seconds. No other timeouts are set here.
     */
    @Interception(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30 * 1000L)
    interface BoletoV2Service : RpcCallbacks {

        /**
         * Each endpoint is a POST whose parameter map is serialized with GsonSerializer and whose
         * reply is read through AccountUtils. Callback parameters are marked TargetThread MAIN, so
         * results are delivered on the main thread.
         */
        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/boleto/home")
        fun getBoletoHome(@BodyParameter("") params: HashMap<String, Any?>,
                          @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<BoletoHomeModel>): Any


        /**
         * Endpoints without a callback parameter return the parsed model as the method result, so
         * the caller blocks until the reply arrives.
         */
        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/boleto/unpaid/list")
        fun getUnpaidList(@BodyParameter("") params: HashMap<String, Any?>): BoletoUnpaidModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/boleto/orderHistory/list")
        fun getHistoryList(@BodyParameter("") params: HashMap<String, Any?>): BoletoUnpaidModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/dda/register/status")
        fun getDDAStatus(@BodyParameter("") params: HashMap<String, Any?>): DDAStatusModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/dda/register")
        fun registerDDA(@BodyParameter("") params: Map<String, Any?>?): DDAStatusModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/dda/cancel")
        fun deactiveDDA(@BodyParameter("") params: Map<String, Any?>?): DDAStatusModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/boleto/experiment/result")
        fun getBoletoHomeVersion(@BodyParameter("") params: HashMap<String, Any?>,
                                 @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<BoletoHomeVersionModel>): Any?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v1/didipay/bill")
        fun getBoletoDetailInfo(@BodyParameter("") params: HashMap<String, Any?>,
                                @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<BoletoDetailModel>): Any



        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v1/didipay/bill")
        fun getBoletoDetailInfoWithCallback(@BodyParameter("") params: HashMap<String, Any?>,
                                            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<BoletoDetailModel>): Any?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/order/status")
        fun boletoOrderResultDetail(@BodyParameter("") params: HashMap<String, Any?>?): BoletoOrderResultModel?


        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/scheduleOrder/cancel")
        fun cancelSchedulePaymentOrder(@BodyParameter("") params: HashMap<String, Any?>): BaseResponse<CancelScheduleOrderVo>?

    }
}
