/*
 * Told which highlighted keyword of a text was clicked: its index, left to right, and the data
 * item given for it (null when none was given).
 */
package com.didi.payment.base.widget

import android.view.View

fun interface OnSpanClickListener<T> {
    fun onSpanClick(view: View, index: Int, data: T?)
}
