/*
 * Kinds of action the balance pay method's button runs (Payment.BalanceAction.type): top up, or
 * unlock / authorize / finish KYC before the balance can pay.
 */
package com.didi.global.fintech.cashier.model.net.response

enum class BalanceActionType(val value: Int) {
    TOPUP(1),
    UNLOCK(2),
    AUTHORIZE(3),
    NOKYC(4),
}
