package com.didiglobal.pay.rcv.util

import android.graphics.Color
import android.widget.TextView
import com.didi.payment.base.widget.setHighLightText

fun TextView.highlightText(text: String?) {
    if (text == null) {
        return
    }

    setHighLightText(
        this,
        text,
        Color.parseColor(""),
        Color.parseColor("")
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
