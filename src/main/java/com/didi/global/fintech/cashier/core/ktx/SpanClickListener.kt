/*
 * Told when the user taps a brace segment; passing one makes brace segments clickable and
 * underlined.
 */
package com.didi.global.fintech.cashier.core.ktx

import android.view.View

interface SpanClickListener {
    fun onClick(widget: View)
}
