/*
 * Receives the status-bar height that configStatusBarHeight hands to a view's owner.
 */
package com.didi.payment.wallet_ui

fun interface IApplyStatusBarHeight {
    fun applyHeight(height: Int)
}
