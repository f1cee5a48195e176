/*
 * Reports to the resource service what happened to a resource the user saw: its resource, plan and
 * activity ids, the action ("show" unless given, "click", "close") and an optional other key, sent
 * with the common HTTP parameters. The callback, when given, receives the service's answer or the
 * network failure.
 */
package com.didi.payment.base.finResource

import android.content.Context
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import java.io.IOException

class FinResourceRequest(context: Context) {

    private val context: Context = context.applicationContext ?: context

    private val service = RpcClient(context).newRpcService(FinResourceApi::class.java, "https://pay.payment.example")

    @JvmOverloads
    fun <T> notifyRecord(
        resourceId: String?,
        planId: String?,
        activityId: String?,
        actionType: String? = "show",
        otherKey: String? = null,
        callback: RpcCallbacks.RpcCallback<T>? = null
    ) {
        val body = LinkedHashMap<String, Any?>()
        body.putAll(PayBaseParamUtil.getHttpBaseParams(context))
        body["resource_id"] = resourceId ?: ""
        body["plan_id"] = planId ?: ""
        body["activity_id"] = activityId ?: ""
        body["action_type"] = actionType ?: "show"
        if (!otherKey.isNullOrEmpty()) {
            body["other_key"] = otherKey
        }
        @Suppress("UNCHECKED_CAST")
        service.notifyRecord(body, callback as RpcCallbacks.RpcCallback<Any?>?)
    }

    /**
     * The same report with a plain result function: the answer's errno (as text) and errmsg and
     * the answer itself, or no errno, the failure's message and null.
     */
    fun notifyRecord(
        resourceId: String?,
        planId: String?,
        activityId: String?,
        actionType: String?,
        otherKey: String?,
        onResult: (String?, String?, Any?) -> Unit
    ) {
        notifyRecord(resourceId, planId, activityId, actionType, otherKey, object : RpcCallbacks.RpcCallback<FinResourceResult?> {
            override fun onSuccess(value: FinResourceResult?) = onResult(value?.errno?.toString(), value?.errmsg, value)

            override fun onFailure(e: IOException?) = onResult(null, e?.message, null)
        })
    }

    /**
     * A callback that gets the service's answer as a FinResourceResult, and any failure (network
     * or other) as a Throwable.
     */
    abstract class Callback : RpcCallbacks.RpcCallback<FinResourceResult?> {
        abstract fun onResult(result: FinResourceResult?)

        abstract fun onFailure(throwable: Throwable?)

        override fun onSuccess(value: FinResourceResult?) = onResult(value)

        override fun onFailure(e: IOException?) = onFailure(e as Throwable?)
    }
}
