/*
 * Sets a TextView's font weight while keeping its current typeface. On Android P and later it
 * passes the numeric weight to Typeface.create. On older versions it maps 700 and above to bold
 * and anything lower to normal.
 */
package com.didi.payment.creditcard.registersign.promocode

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

@SuppressLint("WrongConstant")
fun TextView.setFontWeightCompat(weight: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val florensce = Typeface.create(typeface, weight, false)
        setTypeface(florensce)
    } else {
        val tf = typeface
        val tfStyle = if (weight >= 700) Typeface.BOLD else Typeface.NORMAL
        this.setTypeface(tf, tf?.style?.or(tfStyle) ?: tfStyle)
    }
}
