/*
 * One limit option: the row text and the amount returned when it is confirmed.
 */
package com.didi.global.fintech.cashier.fastpay.dialog

data class FastPayLimitItemData (
    var content : String? = null,
    var amount : String? = null,
)
