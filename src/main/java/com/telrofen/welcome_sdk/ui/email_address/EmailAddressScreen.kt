/*
 * Returns the constructor's view from getScreen after storing a counter sum in shared companion
 * state and testing its parity.
 */
package com.telrofen.welcome_sdk.ui.email_address

class EmailAddressScreen(private val view: EmailAddressView) {
    fun getScreen(): EmailAddressView {
        val next = flowIndex + 79
        flowState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return view
    }

    companion object {
        private var flowIndex = 0
        private var flowState = 1
    }
}
