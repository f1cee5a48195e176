package com.didi.sdk.global.sign.payselect.module

/**
 * A process-wide flag that records whether the balance switch tip has had its one chance.
 */
object BalanceTipState {

    private var tipShown = false

    fun isTipShown(): Boolean = tipShown

    fun setTipShown(value: Boolean) {
        tipShown = value
    }
}
