/*
 * Events of the prepaid card's PIN dialog: shown, a button tapped (by name), a PIN sent, a wrong
 * PIN (with the server's message), and the locked-PIN sheet shown and tapped.
 */
package com.didiglobal.pay.valmerex.prepaidcard

import app.payment.omega.PayOmegaEvent

object CommonPwdTracker {
    fun trackShow() {
        PayOmegaEvent.track("fin_prepaid_pin_dialog_sw")
    }

    fun trackClick(button: String) {
        PayOmegaEvent("fin_prepaid_pin_dialog_ck").addParam("button", button).send()
    }

    fun trackSubmit() {
        PayOmegaEvent.track("fin_prepaid_pin_dialog_submit")
    }

    fun trackPwdError(message: String?) {
        PayOmegaEvent("fin_prepaid_pin_dialog_error").addParam("message", message).send()
    }

    fun trackBottomDialogShow() {
        PayOmegaEvent.track("fin_prepaid_pin_locked_sw")
    }

    fun trackBottomDialogClick() {
        PayOmegaEvent.track("fin_prepaid_pin_locked_ck")
    }
}
