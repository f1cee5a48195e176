/*
 * Tracking of cashier errors: the error code of a failed request, the tap on a payment-failure
 * dialog and a failed refund-to-balance call. Every event goes through CashierTracker, so it carries
 * the common cashier ids.
 */
package track

import cashier.track.CashierTracker

object CashierErrorTracker {

    fun trackErrorCode(errorCode: String?) {
        CashierTracker.trackEvent(
            "fin_payment_error_code_en",
            mutableMapOf<String, Any?>("error_code" to errorCode)
        )
    }

    /**
     * params holds what the dialog showed (error_code, pay_method).
     */
    fun trackFailDialogClick(params: MutableMap<String, Any?>) {
        CashierTracker.trackEvent("fin_payment_fail_no_drawer_ck", params)
    }

    /**
     * type is 1 for the refund window request and 2 for setting the refund order.
     */
    fun trackRefundError(type: Int) {
        CashierTracker.trackEvent(
            "fin_payment_refund_error_en",
            mutableMapOf<String, Any?>("type" to type)
        )
    }
}
