/*
 * A row of labels (tags) that wraps onto new lines: setLabels puts one TextView per entry, in
 * order, with the text the provider gives for it; labels flow left to right and move to the next
 * line when the width is used up, with wordMargin between labels and lineMargin between lines.
 */
package com.didi.global.fintech.cashier.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Gives the text shown for a label; data is the entry of the list set. */
    fun interface OnLabelTextProvider<T> {
        fun getLabelText(label: TextView, position: Int, data: T?): CharSequence
    }

    var wordMargin: Int = dp(4f)
    var lineMargin: Int = dp(4f)

    private val labelData = mutableListOf<Any?>()

    fun <T> setLabels(labels: List<T>?, provider: OnLabelTextProvider<T>) {
        removeAllViews()
        labelData.clear()
        labels?.forEachIndexed { index, data ->
            val label = TextView(context)
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            label.setPadding(dp(4f), dp(1f), dp(4f), dp(1f))
            label.text = provider.getLabelText(label, index, data)
            labelData.add(data)
            addView(label)
        }
    }

    /** The entries shown, in order. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getLabels(): List<T> = labelData.toList() as List<T>

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            val gap = if (lineWidth == 0) 0 else wordMargin
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth > 0 && lineWidth + gap + w > maxWidth) {
                height += lineHeight + lineMargin
                usedWidth = maxOf(usedWidth, lineWidth)
                lineWidth = w
                lineHeight = h
            } else {
                lineWidth += gap + w
                lineHeight = maxOf(lineHeight, h)
            }
        }
        height += lineHeight
        usedWidth = maxOf(usedWidth, lineWidth)
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + lineMargin
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + wordMargin
            lineHeight = maxOf(lineHeight, h)
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
