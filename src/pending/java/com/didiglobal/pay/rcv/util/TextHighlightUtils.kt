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
