/*
 * Reports marketing counters to the marketing service: the counters of a material (each with its
 * counter id, identifier and event), the event action (shown by default) and the common HTTP
 * parameters go out in one request. Nothing is sent when there are no counters. The callback, when
 * given, receives the service's answer or the network failure.
 */
package com.didi.payment.marketing.request

import android.content.Context
import com.didi.payment.marketing.model.CounterData
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import org.json.JSONArray
import org.json.JSONObject

class FinMarketingRequest(context: Context) {

    private val service = RpcClient(context).newRpcService(FinMarketingApi::class.java, "https://pay.payment.example")

    @JvmOverloads
    fun notifyRecord(
        counterIds: List<CounterData>?,
        params: Map<String, Any?>?,
        eventAction: EventAction = EventAction.Expose,
        callback: RpcCallbacks.RpcCallback<Any?>? = null
    ) {
        if (counterIds.isNullOrEmpty()) return
        val counters = JSONArray()
        counterIds.forEach { counter ->
            counters.put(JSONObject().apply {
                put("counterId", counter.counterId ?: "")
                put("identifier", counter.identifier ?: "")
                put("event", counter.event ?: "")
            })
        }
        val body = LinkedHashMap<String, Any?>()
        params?.let { body.putAll(it) }
        body["counter_list"] = counters.toString()
        body["event_action"] = eventAction.value
        service.notifyRecord(body, callback)
    }

    /**
     * The Mexico wallet's exposure report of a material's counters: the same shown record as
     * notifyRecord, with no callback.
     */
    fun mxNotifyRecord(counterIds: List<CounterData>?, params: Map<String, Any?>?) {
        notifyRecord(counterIds, params, EventAction.Expose)
    }
}
