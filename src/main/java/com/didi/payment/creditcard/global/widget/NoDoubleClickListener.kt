/*
 * Click listener that hands a tap to onNoDoubleClick only when the previous accepted tap was at
 * least 500 ms before, so a quick double tap runs the action once.
 */
package com.didi.payment.creditcard.global.widget

import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View?)

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 500L
    }
}
