/*
 * Told when a wallet home card shows or hides its amounts, so the other cards can follow.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

fun interface OnHiddenChangeListener {
    fun onHiddenChange(hidden: Boolean)
}
