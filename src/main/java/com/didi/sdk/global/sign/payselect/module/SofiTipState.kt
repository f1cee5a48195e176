package com.didi.sdk.global.sign.payselect.module

/**
 * A process-wide flag that records whether the Sofi logo path has already run.
 */
object SofiTipState {

    private var tipShown = false

    fun isTipShown(): Boolean = tipShown

    fun setTipShown(value: Boolean) {
        tipShown = value
    }
}
