/*
 * The phone top-up operator query on the wallet server (the wallet.server setting): the task type
 * and the user's position go with the app's base parameters; the answer comes back on the main
 * thread. The path is named here.
 */
package service

import android.content.Context

import com.didi.consume.phone.model.CsOperatorListResp
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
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
 * Obtained through of(context); each call builds a new client with its own RpcClient and service
 * proxy, so instances share nothing.
 */
class OperatorRpcClient private constructor(context: Context) {

    /**
     * Holds the application context where there is one, so the client does not keep a page alive;
     * otherwise it keeps the context passed in.
     */
    private val mContext: Context = context.applicationContext ?: context

    /**
     * The base URL is read once, when the client is built, so a later change reaches only clients
     * built afterwards.
     */
    private val mService: OperatorService? =
        RpcClient(mContext).newRpcService(OperatorService::class.java, BaseUrlProvider.baseUrl)

    companion object {
        @JvmStatic
        fun of(context: Context): OperatorRpcClient = OperatorRpcClient(context)
    }

    /**
     * Adds the task type and position to the base parameters; a null lng or lat is still put, as a
     * null value. If the service proxy is null, nothing is sent and the callback is never called.
     */
    fun queryOperators(taskType: Int, lng: String?, lat: String?, callback: RpcService.Callback<CsOperatorListResp>) {
        val params = PayBaseParamUtil.getHttpBaseParams(mContext)
        params["taskType"] = taskType
        params["lng"] = lng
        params["lat"] = lat
        mService?.queryOperators(params, callback)
    }

    /**
     * Each call goes through RequestMonitorInterceptor, and connecting may take up to 30 * 1000 =
     * 30 000 ms.
     */
    @Interception(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30 * 1000L)
    interface OperatorService : RpcCallbacks {

        @Deserialization(AccountUtils::class)
        @Post
        @Serialization(GsonSerializer::class)
        @Path("/api/v0/didipay/phone/operators")
        fun queryOperators(@BodyParameter("") params: HashMap<String, Any?>,
                           @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CsOperatorListResp>): Any?
    }
}
