/*
 * Keeps text on one line by shrinking the size after any draw that wraps. It restores the first
 * recorded size once the text would fit at it again. Each setTextSize causes a new layout and
 * draw, so the size settles over repeated onDraw passes.
 */
package com.didi.payment.wallet_ui.text

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue

class SingleLineAutoSizeText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : WalletText(context, attrs, defStyleAttr) {


    /**
     * 记录原始字号
     */
    private var originalSize = -1f

    /**
     * 可用多行宽度
     */
    private var multiLineMaxContentWidth = -1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout?:return
        if (layout.lineCount > 1) {
            // This is set only on the first shrink, so later shrinks keep the true original size.
            if (originalSize < 0) {
                originalSize = textSize
            }
            multiLineMaxContentWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
            var totalMultiLineWidth = 0f
            (0 until layout.lineCount).forEach { totalMultiLineWidth += layout.getLineWidth(it) }
            //按可用宽度与多行总宽度之比缩小字号
            val newTextSize = textSize * multiLineMaxContentWidth / totalMultiLineWidth
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
        } else if (originalSize - textSize > 1 &&
                layout.lineCount == 1 &&
                originalSize * layout.getLineWidth(0) / textSize < multiLineMaxContentWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSize)
        }
    }
}
