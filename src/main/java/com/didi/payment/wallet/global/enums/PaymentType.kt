/*
 * Payment modes with numeric codes; both unavailable variants share code 0, so a code alone is
 * ambiguous.
 */
package com.didi.payment.wallet.global.enums

enum class PaymentType(
    val code: Int,
    val desc: String
) {
    ImmediatePayment(1, "立即支付"),
    ImmediatePaymentNone(0, "立即支付，不可用"),
    ScheduledPayment(2, "定时支付"),
    ScheduledPaymentNone(0, "定时支付，不可用");
}
