/*
 * The wallet's spinning loading indicator, placed in layouts or made in code. start shows it
 * spinning; with blockTouch true it also takes the touches that land on it, so the views under it
 * can't be tapped while loading. stop hides it again.
 */
package com.didi.payment.wallet_ui.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class WalletLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    @JvmOverloads
    fun start(blockTouch: Boolean = false) {
        isClickable = blockTouch
        visibility = VISIBLE
    }

    fun stop() {
        isClickable = false
        visibility = GONE
    }
}
