/*
 * Receives a single pass or fail flag from the pre-launch pay-state check.
 */
package com.didi.global.fintech.cashier.user.facade

interface VerifyCallback {

    fun onVerified(success: Boolean)
}
