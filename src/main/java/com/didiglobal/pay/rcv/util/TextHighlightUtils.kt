package com.didiglobal.pay.rcv.util

import android.graphics.Color
import android.widget.TextView
import com.didi.payment.base.widget.setHighLightText

fun TextView.highlightText(text: String?) {
    if (text == null) {
        return
    }

    // Plain text keeps the view's own colour; the {braced} part takes the highlight colour that
    // setHighLightText uses by default (an empty colour string cannot be parsed and would throw).
    setHighLightText(
        this,
        text,
        currentTextColor,
        Color.parseColor("#FF8040")
    )
}

/**
 * Object form of the highlightText extension, for callers that pass the view as an argument.
 */
object TextHighlightUtils {
    fun highlightText(view: TextView, text: String?) {
        view.highlightText(text)
    }
}
