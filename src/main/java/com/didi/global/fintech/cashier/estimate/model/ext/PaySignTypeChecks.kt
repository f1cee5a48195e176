/*
 * Predicates that classify a SelectAction2 by comparing its action string with fixed values; a
 * null action matches none of them.
 */
package com.didi.global.fintech.cashier.estimate.model.ext

import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData

/** 判断 select action 的类型 **/
fun PayMethodItemData.SelectAction2.isNupaySign(): Boolean {
    return "nupay_sign" == action
}

fun PayMethodItemData.SelectAction2.isWalletChannelSign(): Boolean {
    return "wallet_channel_sign" == action
}

fun PayMethodItemData.SelectAction2.isWalletUnlock(): Boolean {
    return "wallet_unlock" == action
}
