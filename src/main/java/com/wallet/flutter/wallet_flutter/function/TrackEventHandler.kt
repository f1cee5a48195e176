/*
 * Forwards a Flutter tracking event to the host EventTracker service and picks the reporting
 * channel from the event's attributes. The reply is always success(null), even when no event name
 * was sent.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import app.support.EventTracker
import java.util.LinkedHashMap

/**
 * Flutter 事件埋点转发到 host [EventTracker]。
 */
class TrackEventHandler : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String,
    ) {
        val map = call.arguments as? Map<*, *>
        (map?.get("trackEvent") as? String)?.let { eventName ->
            val trackAttr = (map?.get("trackAttr") as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>()
            // Any value is turned into a string, so the number 12 gives channel "12". An empty
            // string falls through to the default branch.
            val channelName = trackAttr["omg_upload_channelId"]?.toString()
            if (!channelName.isNullOrEmpty()) {
                // d is called on the tracker before c, and trackEvent is skipped when c returns
                // null.
                val tracker = UrlRouter.service(EventTracker::class.java)
                tracker.d(channelName)
                tracker.c()?.trackEvent(eventName, trackAttr)
            } else {
                // 未指定上报渠道时使用 walletFlutter 渠道
                val tracker = UrlRouter.service(EventTracker::class.java)
                tracker.d("walletFlutter")
                tracker.c()?.trackEvent(eventName, trackAttr)
            }
        }
        result.success(null)
    }
}
