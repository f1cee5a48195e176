/*
 * Told when a WalletPush banner has finished hiding (after its stay time or a close tap).
 */
package com.didi.payment.wallet_ui.push

fun interface OnPushHideListener {
    fun onHide()
}
