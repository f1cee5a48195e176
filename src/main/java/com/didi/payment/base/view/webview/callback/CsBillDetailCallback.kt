/*
 * Told the coupon a bill payer picked on the coupon page (the coupon's JSON).
 */
package com.didi.payment.base.view.webview.callback

interface CsBillDetailCallback {
    fun showCoupon(data: String)
}
