/*
 * Mutable data holder for a payment method's display strings, all null by default.
 */
package com.didi.global.fintech.cashier.ui.viewholder

data class PaymentMethod(
    var icon:String? = null,
    var displayName:String? = null,
    var price:String? = null,
    var installmentName:String? = null,
    var installmentAmount:String? = null
)
