/*
 * Sends every tracking call through LamboSDK, with initialize setting up LamboSDK and then Teemo.
 * Each event method runs only when is99PayClient is true, and otherwise returns without recording
 * anything. getBaseTrack picks the tracker: a non-empty traceName gets a span from
 * TraceFactory.newSpan, and anything else uses the shared provider. The tracker's log method for
 * the chosen priority then records spanName, tag and params. Group and path events come in
 * start/end pairs that are matched by the same traceName and spanName.
 */
package com.didi.payment.base.tracker.lambo

import android.app.Application
import app.trace.EventTracker
import app.trace.TraceTracker
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didiglobal.lambo.EventCallback
import com.didiglobal.lambo.LamboSDK
import com.didiglobal.lambo.ReportListener
import com.didiglobal.lambo.TraceFactory
import com.didiglobal.teemo.Teemo

/**
 * Lambo SDK 的使用都经过这里
 */

object FinLamboSDK {

    // traceName 为空或取不到 Span 时使用默认 Provider
    private inline fun <reified T : EventTracker> getBaseTrack(traceName: String? = null):  T {
        // A null or empty traceName skips newSpan and uses TraceFactory.getProvider(); for
        // example, "pay" yields newSpan("pay").
        val instance: EventTracker = traceName?.takeIf { it.isNotEmpty() }?.let { TraceFactory.newSpan(it) }
            ?: TraceFactory.getProvider()
        // Because T is reified, the cast is checked at runtime. A tracker that is not a T throws
        // ClassCastException instead of yielding null, and the exception reaches the public
        // caller.
        return instance as? T
            ?: throw ClassCastException("Expected ${T::class.java} but got ${instance.javaClass}")
    }

    /**
     * 仅在指定客户端下执行
     */
    private inline fun guard (function: () -> Unit){
        // On any other client the block is skipped silently, so no tracker is looked up or
        // created.
        if(WalletCommonParamsUtil.is99PayClient()){
            function()
        }
    }

    /**
     * 初始化Lambosdk
     */
    @JvmOverloads
    fun initialize(
        application: Application,
        apolloToggle: String,
        sdk: String? = null
    ) {
        // This is not wrapped in guard, so both SDKs are initialised on every client, even though
        // events are only sent when is99PayClient is true.
        LamboSDK.init(application, apolloToggle, sdk)
        Teemo.init()
    }

    fun setGlobalAttrsCallback(callback: ReportListener) {
        LamboSDK.bindListener(callback)
    }

    fun setAttrsFilterCallback(callback: EventCallback) {
        LamboSDK.setMonitorCallback(callback)
    }

    /**
     * 普通事件上报
     */
    @JvmOverloads
    fun trackNormalEvent(
        traceName: String? = null,
        spanName: String,
        tag: String? = null,
        params: Map<String, Any>? = null
    ) {
        guard {
            // Here T is inferred as EventTracker, so the cast in getBaseTrack always succeeds.
            getBaseTrack<EventTracker>(traceName).logLowPriorityDetail(spanName, tag, params)
        }
    }

    /**
     * 重要事件上报
     */
    @JvmOverloads
    fun trackWarningEvent(
        traceName: String? = null,
        spanName: String,
        tag: String? = null,
        params: Map<String, Any>? = null
    ) {
        guard {
            getBaseTrack<EventTracker>(traceName).logMediumPriorityDetail(spanName, tag, params)
        }
    }

    /**
     * 重要事件上报
     */
    @JvmOverloads
    fun trackErrorEvent(traceName: String? = null,
                        spanName: String,
                        tag: String? = null,
                        params: Map<String, Any>? = null
    ) {
        guard {
            getBaseTrack<EventTracker>(traceName).logHighPriorityDetail(spanName, tag, params)
        }
    }

    /**
     * Group 事件上报
     */
    @JvmOverloads
    fun trackGroupEvent(
        traceName: String? = null,
        spanName: String,
        tag: String? = null,
        params: Map<String, Any>? = null
    ) {
        guard {
            // This needs a TraceTracker. With a null or empty traceName, the provider must be a
            // TraceTracker or the call throws. Close it with endGroupEvent using the same names.
            getBaseTrack<TraceTracker>(traceName).startGesture(spanName, tag, params)
        }
    }

    /**
     * 结束通过trackGroupEvent标记的事件
     */
    fun endGroupEvent(traceName: String, spanName: String) {
        guard {
            // traceName is non-null here but may still be empty, in which case the provider is
            // used.
            getBaseTrack<TraceTracker>(traceName).endGesture(spanName)
        }
    }

    /**
     * 开始Path事件
     */
    @JvmOverloads
    fun startPathEvent(
        traceName: String,
        spanName: String,
        tag: String? = null,
        params: Map<String, Any>? = null
    ) {
        guard {
            // Unlike the track methods, this calls newSpan directly, so an empty traceName is
            // passed through instead of being replaced by the provider.
            TraceFactory.newSpan(traceName).startResource(spanName, tag, params)
        }
    }

    /**
     * 调用后Path状态置为结束
     */
    fun endPathEvent (traceName: String) {
        guard {
            // Ends the span that newSpan returns for traceName; pair it with startPathEvent using
            // the same traceName.
            TraceFactory.newSpan(traceName).end()
        }
    }

    /**
     * Omega 事件
     */
    @JvmOverloads
    fun trackOmegaEvent(
        traceName: String? = null,
        eventId: String,
        spanName: String,
        tag: String? = null,
        params: Map<String, Any>? = null
    ) {
        guard {
            // Routing matches trackNormalEvent, except that eventId is passed ahead of spanName.
            getBaseTrack<EventTracker>(traceName).logBehaviour(eventId, spanName, tag, params)
        }
    }

}
