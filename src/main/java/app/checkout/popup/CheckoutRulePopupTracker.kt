/*
 * Sends two events for the checkout amount-rule popup through CashierTracker: a plain one when the
 * popup is switched, and one that carries its duration under "page_duration".
 */
package app.checkout.popup

import cashier.track.CashierTracker
import java.util.LinkedHashMap

object CheckoutRulePopupTracker {

    fun reportPopupSwitch() {
        CashierTracker.trackEvent("fin_checkout_amount_rule_popup_sw")
    }

    fun reportPopupDuration(duration: Long) {
        val paramMap = LinkedHashMap<String, Any?>()
        paramMap["page_duration"] = duration
        CashierTracker.trackEvent("fin_checkout_amount_rule_popup_ck", paramMap)
    }
}
