/*
 * Wraps the account bank-info POST request. Construction builds an RPC client and creates an
 * AccInfoService proxy against the shared base URL. getAccInfo sends the common HTTP base
 * parameters and hands the parsed AccInfoModel to the caller's callback. The service interface
 * declares the path, Gson parsing and conversion, a 30-second connect timeout, a monitoring
 * interceptor and main-thread callbacks. Callers may therefore update UI directly inside the
 * callback.
 */
package com.didi.payment.wallet.global.wallet.view.activity.accInfo

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.gson.GsonConverter
import rpcannotation.Deserialization as GsonParser
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Post
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Interceptors
import rpcannotation.Param
import rpcannotation.Path
import rpcannotation.ResponseParser
import rpcannotation.Timeout

/**
 * @description 账户信息网络请求Model
 */
class AccInfo2NetModel(context: Context) {

    private var mContext: Context? = context
    private var mService: AccInfoService? = null

    /**
     * The proxy is created once per instance, and every getAccInfo call reuses it.
     */
    init {
        val rpcClient = RpcClient(context)
        mService = rpcClient.create(
            AccInfoService::class.java, BaseUrlProvider.baseUrl
        )
    }


    private fun getCommonParam(context: Context?): HashMap<String, Any?> {
        val map = PayBaseParamUtil.getHttpBaseParams(context);
        return map;
    }

    fun getAccInfo(callBack: RpcCallbacks.RpcCallback<AccInfoModel?>) {
        // Each call rebuilds the base parameter map from the stored context, so the values are
        // current at request time.
        val params = getCommonParam(mContext)
        mService?.getAccInfo(params, callBack)
    }

    @Interceptors(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000L)
    interface AccInfoService : RpcCallbacks {
        @Post
        @ResponseParser(GsonParser::class)
        @Path("/api/v0/account/bank/info")
        @Converter(
            GsonConverter::class
        )
        fun getAccInfo(
            @Param("") params: HashMap<String, Any?>,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<AccInfoModel?>
        ): Any?

    }

}
