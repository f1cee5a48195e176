/*
 * Tracking of the phone top-up page: track sends the operator page's show event with the
 * parameters given (the order type). The event name is named here.
 */
package service

import com.didi.payment.base.tracker.FinOmegaSDK

object OmegaTracker {

    private const val EVENT_OPERATOR_SW = "fin_phone_refill_operator_sw"

    @JvmStatic
    fun track(params: Map<String, Any?>?) {
        FinOmegaSDK.trackEvent(EVENT_OPERATOR_SW, params)
    }
}
