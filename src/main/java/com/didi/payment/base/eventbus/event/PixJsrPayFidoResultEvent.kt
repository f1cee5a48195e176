/*
 * Event data carrying one status code, matched against the fail or success constants.
 */
package com.didi.payment.base.eventbus.event

data class PixJsrPayFidoResultEvent (
    val status: Int
) {
    companion object {
        const val STATUS_FAIL = 0
        const val STATUS_SUCCESS = 1
    }
}
