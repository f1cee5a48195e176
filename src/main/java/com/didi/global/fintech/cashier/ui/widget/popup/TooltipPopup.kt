/*
 * A small dark tip bubble shown next to an anchor view in a PopupWindow. The Builder sets its text,
 * size (pixels, or -1 / -2 for match / wrap content), whether a tap outside closes it, and where
 * it sits: "top_right" / "top_left" above the anchor aligned to its right / left edge,
 * "bottom_right" / "bottom_left" below it. show places it with the given extra offsets.
 */
package com.didi.global.fintech.cashier.ui.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class TooltipPopup private constructor(
    private val context: Context,
    private val text: String?,
    private val width: Int,
    private val height: Int,
    private val cancelable: Boolean,
    private val gravity: String
) {
    private var window: PopupWindow? = null

    fun show(anchor: View, xOffset: Int, yOffset: Int) {
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val content = TextView(context).apply {
            text = this@TooltipPopup.text
            setTextColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F25B6167"))
                cornerRadius = 8 * density
            }
        }
        val popup = PopupWindow(content, width, height, false).apply {
            isOutsideTouchable = cancelable
            isFocusable = cancelable
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        content.setOnClickListener { popup.dismiss() }
        content.measure(
            measureSpec(width, anchor.rootView.width),
            measureSpec(height, anchor.rootView.height)
        )
        val popupWidth = content.measuredWidth
        val popupHeight = content.measuredHeight
        val x = if (gravity.endsWith("right")) anchor.width - popupWidth + xOffset else xOffset
        val y = if (gravity.startsWith("top")) -(anchor.height + popupHeight) + yOffset else yOffset
        window?.dismiss()
        window = popup
        popup.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }

    private fun measureSpec(size: Int, max: Int): Int = when {
        size >= 0 -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        size == ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
        else -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
    }

    class Builder(private val context: Context) {
        private var text: String? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var cancelable = true
        private var gravity = "top_right"

        fun setText(text: String?) = apply { this.text = text }

        fun setSize(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setGravity(gravity: String) = apply { this.gravity = gravity }

        /** The names some callers use for setCancelable and setGravity. */
        fun setDismissOnTouchOutside(dismiss: Boolean) = setCancelable(dismiss)

        fun setPosition(position: String) = setGravity(position)

        fun build(): TooltipPopup = TooltipPopup(context, text, width, height, cancelable, gravity)
    }
}
