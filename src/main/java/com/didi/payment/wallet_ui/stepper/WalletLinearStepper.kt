/*
 * Small 20dp round stepper on a grey background that draws a circle outline with a plus or minus
 * inside. It ignores the color the base class passes and uses its own two greys: grey_1 when
 * enabled and grey_3 at the limit. Its background hooks only redraw, and onMeasure forces the 20dp
 * square regardless of layout parameters.
 */
package com.didi.payment.wallet_ui.stepper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt

/**
 * 线性选择器，带圆形背景，灰色背景
 */
open class WalletLinearStepper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WalletStepper(context, attrs, defStyleAttr, defStyleRes) {

    private val size = dp2pxInt(20F)
    private val lineStart = dp2px(6F)
    private val lineEnd = dp2px(14F)
    private val halfSize = size / 2F
    private val strokeWidth = dp2px(1.5F)
    /**
     * The circle is inset by half the 1.5dp stroke, so with halfSize 10dp the radius is 9.25dp and
     * the outline's outer edge meets the view edge without being cut off.
     */
    private val radius = halfSize - strokeWidth / 2


    private val enableColor = UiUtils.getColor(R.color.go_color_grey_1)
    private val unableColor = UiUtils.getColor(R.color.go_color_grey_3)

    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        // Inside apply this sets the paint's stroke width, which matches the strokeWidth field
        // used for the radius.
        strokeWidth = dp2px(1.5F)
    }

    init {
        background = ColorDrawable(UiUtils.getColor(R.color.go_color_grey_6))
    }

    private fun drawAddLinearStepper(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawCircle(halfSize, halfSize, radius, linePaint)
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
        canvas.drawLine(halfSize, lineStart, halfSize, lineEnd, linePaint)
    }

    private fun drawSubLinearStepper(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawCircle(halfSize, halfSize, radius, linePaint)
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
    }

    /**
     * The color argument is discarded in all four hooks, so the look depends only on the enabled
     * state through the fixed greys.
     */
    override fun drawLimitAdd(canvas: Canvas, @ColorInt color: Int) {
        drawAddLinearStepper(canvas, unableColor)
    }

    override fun drawLimitSub(canvas: Canvas, @ColorInt color: Int) {
        drawSubLinearStepper(canvas, unableColor)
    }

    override fun drawNormalAdd(canvas: Canvas, @ColorInt color: Int) {
        drawAddLinearStepper(canvas, enableColor)
    }

    override fun drawNormalSub(canvas: Canvas, @ColorInt color: Int) {
        drawSubLinearStepper(canvas, enableColor)
    }

    /**
     * The pressed state leaves the view unchanged, and enable or disable changes only trigger a
     * redraw so that onDraw picks the matching grey.
     */
    override fun onConfigPressedBg() {}

    override fun onConfigEnableBg() {
        invalidate()
    }

    override fun onConfigDisableBg() {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY))
    }
}
