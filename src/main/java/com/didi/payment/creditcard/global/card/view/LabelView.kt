/*
 * A discount tag of the sign list rows and pay-method rows: the caller sets its text, and it shows
 * as one small line on a rounded tinted background, cut with an ellipsis when too long.
 */
package com.didi.payment.creditcard.global.card.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        val density = resources.displayMetrics.density
        textSize = 10f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.parseColor("#FF6435"))
        val horizontal = (4 * density).toInt()
        val vertical = (1 * density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        background = GradientDrawable().apply {
            cornerRadius = 2 * density
            setColor(Color.parseColor("#1AFF6435"))
        }
    }
}
