/*
 * Shrinks the text after any draw that wraps, scaling the size by available width over the summed
 * line widths. For example, 300px available with lines of 250 and 150 gives 0.75 times the size.
 * The size is never grown back.
 */
package com.didi.payment.wallet_ui.text

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue

class SingleLineText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : WalletText(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout?:return
        if (layout.lineCount > 1) {
            val contentWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
            var totalWidth = 0f
            (0 until layout.lineCount).forEach { totalWidth += layout.getLineWidth(it) }
            //按可用宽度与多行总宽度之比缩小字号
            val newTextSize = textSize * contentWidth / totalWidth

            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
        }
    }
}
