/*
 * Registers an EventTracker under the "walletFlutter" alias that forwards named events and their
 * parameters to FinOmegaSDK.
 */
package com.didi.payment.base.provider

import android.text.TextUtils
import app.support.EventTracker
import com.didi.drouter.annotation.Service
import com.didi.payment.base.tracker.FinOmegaSDK

@Service(
    alias = "walletFlutter",
    function = [EventTracker::class]
)
class WalletTrackProvider : EventTracker{

    override fun trackEvent(eventName: String?, params: Map<String, Any?>?) {
        // Null or empty event names are dropped silently. The params map may be null and is passed
        // through unchanged.
        if(!TextUtils.isEmpty(eventName))
            FinOmegaSDK.trackEvent(eventName!!,params)
    }
}
