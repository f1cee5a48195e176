/*
 * Sends tracking events to the server through a single shared instance. getInstance creates that
 * instance once, and its init builds the RPC service. Each triggerEvent call then puts the event
 * name, and optionally a page, into a JSON body. It sends the common HTTP parameters as headers
 * and posts the request with a callback delivered on the main thread. Callers that do not care
 * about the response get DefaultCallback, which discards both success and failure.
 */
package com.didi.payment.commonsdk.utils

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.net.WBaseResp
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Body
import rpcannotation.ContentType
import rpcannotation.Deserializer
import rpcannotation.Header
import rpcannotation.Interception
import rpcannotation.Serializer
import rpcannotation.TargetThread
import rpcannotations.Endpoint
import rpcannotation.Timeout
import java.io.IOException
import java.util.HashMap

/**
 * Description: 埋点触发工具类
 */
class TriggerUtil private constructor(ctx: Context?) {
    /**
     * No-op callback used when the caller passes nothing or an explicit null, so every request
     * always carries a callback.
     */
    class DefaultCallback : RpcCallbacks.RpcCallback<WBaseResp?> {
        override fun onSuccess(wPayCardListModel: WBaseResp?) {}
        override fun onFailure(e: IOException?) {}
    }

    /**
     * Nullable: if it stays null, both triggerEvent overloads skip the request without any error.
     */
    private var mService: TriggerService? = null

    init {
        val mRpcService = RpcClient(ctx)
        mService = mRpcService.d(TriggerService::class.java, BaseUrlProvider.baseUrl)
    }

    /**
     * Fetched anew for each request rather than cached.
     */
    private fun getCommonParams(): Map<String, Any?> {
        return PayBaseParamUtil.getHttpBaseParams(ApplicationContextProvider.getContext())
    }

    /**
     * 上报事件 [event]，[cb] 为空时使用默认回调
     */
    fun triggerEvent(event: String, cb: RpcCallbacks.RpcCallback<WBaseResp?>? = DefaultCallback()) {
        val map = HashMap<String, Any?>()
        map["event"] = event
        mService?.triggerEvent(getCommonParams(),
                map, cb ?: DefaultCallback())
    }

    /**
     * 上报事件 [event] 及页面 [page]，[cb] 为空时使用默认回调
     */
    fun triggerEvent(event: String, page: String, cb: RpcCallbacks.RpcCallback<WBaseResp?>? = DefaultCallback()) {
        val map = HashMap<String, Any?>()
        map["event"] = event
        map["page"] = page
        mService?.triggerEvent(getCommonParams(),
                map, cb ?: DefaultCallback())
    }

    @Interception(value = [RequestMonitorInterceptor::class])
    @Timeout(connectTimeout = 30000)
    interface TriggerService : RpcCallbacks {
        @Deserializer(AccountUtils::class)
        @ContentType(contentType = "application/json")
        @Endpoint("/api/v0/trigger/page/entry")
        @Serializer(GsonSerializer::class)
        fun triggerEvent(@Header("") header: Map<String, Any?>?, @Body("") body: Map<String, Any?>?,
                         @TargetThread(ThreadType.MAIN) cb: RpcCallbacks.RpcCallback<WBaseResp?>?): Any?
    }

    companion object {
        @Volatile
        private var sInstance: TriggerUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(ctx: Context?): TriggerUtil {
            if (sInstance == null) {
                sInstance = TriggerUtil(ApplicationContextProvider.getContext())
            }
            return sInstance ?: TriggerUtil(ApplicationContextProvider.getContext())
        }
    }
}
