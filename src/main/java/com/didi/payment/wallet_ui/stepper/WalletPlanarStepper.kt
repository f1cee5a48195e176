/*
 * Square 40dp stepper with 14dp rounded corners that draws a 12dp plus or minus centered in the
 * box. The normal and limit hooks draw the same shape, and only the color passed in by the base
 * class differs. Width and height come from overridable getters that onMeasure applies as exact
 * sizes.
 */
package com.didi.payment.wallet_ui.stepper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt

/**
 * 面型选择器，添加圆角，（+）（-），40*40dp
 */
open class WalletPlanarStepper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : WalletStepper(context, attrs, defStyleAttr, defStyleRes) {

    private val size = dp2pxInt(40F)
    private val lineStart = dp2px(14F)
    /**
     * lineStart and lineEnd sit 6dp either side of halfSize (20dp), giving a 12dp stroke centered
     * in the box.
     */
    private val lineEnd = dp2px(26F)
    private val halfSize = size / 2F

    /**
     * Shared with subclasses; each hook sets its color before drawing, because the same instance
     * is reused for every state.
     */
    protected val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = dp2px(2F)
    }

    init {
        clipRoundCorner(dp2px(14F))
    }

    override fun drawLimitAdd(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
        canvas.drawLine(halfSize, lineStart, halfSize, lineEnd, linePaint)
    }

    override fun drawLimitSub(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
    }

    override fun drawNormalAdd(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
        canvas.drawLine(halfSize, lineStart, halfSize, lineEnd, linePaint)
    }

    override fun drawNormalSub(canvas: Canvas, @ColorInt color: Int) {
        linePaint.color = color
        canvas.drawLine(lineStart, halfSize, lineEnd, halfSize, linePaint)
    }

    protected open fun getPlanarWidth() = size

    protected open fun getPlanarHeight() = size

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored, so layout_width and layout_height cannot resize
        // this view; subclasses change the size through the two getters.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getPlanarWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getPlanarHeight(), MeasureSpec.EXACTLY))
    }
}
