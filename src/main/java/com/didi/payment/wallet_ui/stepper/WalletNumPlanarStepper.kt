/*
 * Wider 73 by 30dp stepper that shows the step value as text, such as +1 or -1, while enabled, and
 * falls back to a plain plus or minus line when disabled. It reuses the parent's stroke paint,
 * corner clip and exact-size measuring, and only swaps the size getters and the line coordinates.
 */
package com.didi.payment.wallet_ui.stepper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

/**
 * 数字选择器，比上面多了数字绘制
 */
open class WalletNumPlanarStepper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WalletPlanarStepper(context, attrs, defStyleAttr, defStyleRes) {

    private val viewWidth = dp2pxInt(73F)
    private val viewHeight = dp2pxInt(30F)
    private val halfWidth = viewWidth / 2F
    private val halfHeight = viewHeight / 2F
    /**
     * Both line pairs are 12dp long and centered: 30.5 to 42.5 around 36.5 (half of 73), and 9 to
     * 21 around 15 (half of 30).
     */
    private val horizontalStart = dp2px(30.5F)
    private val horizontalEnd = dp2px(42.5F)
    private val verticalStart = dp2px(9F)
    private val verticalEnd = dp2px(21F)

    private val planarValuePaint = TextPaint().apply {
        typeface = WalletText.getWalletTypeface(1)
        isAntiAlias = true
        textSize = dp2px(14F)
        textAlign = Paint.Align.CENTER
    }

    override fun getPlanarWidth() = viewWidth

    override fun getPlanarHeight() = viewHeight

    private fun drawNormal(canvas: Canvas, @ColorInt color: Int) {
        planarValuePaint.color = color
        val fontMetrics = planarValuePaint.fontMetricsInt
        // Centers the font's top-to-bottom box vertically in integer pixels; with top -15, bottom
        // 4 and viewHeight 60, the baseline is 30 + 9 - 4 = 35.
        val baseline = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        // The sign comes from stepperType alone, so both normal hooks can share this method.
        val text = if (1 == stepperType) {
            "-$stepperValue"
        } else {
            "+$stepperValue"
        }
        canvas.drawText(text, halfWidth, baseline.toFloat(), planarValuePaint)
    }

    override fun drawLimitAdd(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawLine(horizontalStart, halfHeight, horizontalEnd, halfHeight, linePaint)
        canvas.drawLine(halfWidth, verticalStart, halfWidth, verticalEnd, linePaint)
    }

    override fun drawLimitSub(canvas: Canvas, @ColorInt color: Int) {
        canvas.drawLine(horizontalStart, halfHeight, horizontalEnd, halfHeight,
                linePaint.apply {
                    this.color = color
                })
    }

    override fun drawNormalAdd(canvas: Canvas, @ColorInt color: Int) {
        drawNormal(canvas, color)
    }

    override fun drawNormalSub(canvas: Canvas, @ColorInt color: Int) {
        drawNormal(canvas, color)
    }

    /**
     * Overridden to redraw, because the base setter only stores the number and the shown text
     * would otherwise stay stale.
     */
    override var stepperValue: Int
        get() = super.stepperValue
        set(value) {
            super.stepperValue = value
            invalidate()
        }
}
