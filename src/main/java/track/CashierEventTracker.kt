/*
 * Tracking of the confirm-pay page: a dialog shown, the loading indicator shown (1) or hidden (0),
 * and the error code of a failed request. Every event goes through CashierTracker, so it carries
 * the common cashier ids.
 */
package track

import cashier.track.CashierTracker

object CashierEventTracker {

    /** type tells the dialog: "0" for the close-confirm and network dialogs. */
    fun trackDialogShown(type: String) {
        CashierTracker.trackEvent(
            "fin_payment_confirm_dialog_sw",
            mutableMapOf<String, Any?>("type" to type)
        )
    }

    fun trackLoading(loading: Int) {
        CashierTracker.trackEvent(
            "fin_payment_confirm_loading_en",
            mutableMapOf<String, Any?>("loading" to loading)
        )
    }

    fun trackNetworkError(errorCode: String) {
        CashierTracker.trackEvent(
            "fin_payment_confirm_network_error_en",
            mutableMapOf<String, Any?>("error_code" to errorCode)
        )
    }
}
