/*
 * Integer codes for the cashier kinds, kept as plain Int constants.
 */
package com.didi.payment.wallet.global.enums

object CashierType {
    const val NORMAL_CASHIER = 0  //普通收银台
    const val FAST_PAY = 1       // 极速支付收银台
    const val NO_UI_CASHIER = 2  //外部scheme支付收银台
    const val PIX_NO_UI_CASHIER = 3  //外部scheme pix支付收银台
}
