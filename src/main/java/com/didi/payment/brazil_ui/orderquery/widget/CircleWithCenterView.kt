/*
 * Draws two concentric filled circles, the inner one half the outer radius, in colors read from
 * XML attributes or set later through setColors. onMeasure forces a square so that onDraw can take
 * the radius from the width alone.
 */
package com.didi.payment.brazil_ui.orderquery.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

import com.didi.payment.brazil_ui.R

class CircleWithCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var outerRadius = 0f
    private var innerRadius = 0f
    private var outerColor: Int = Color.RED
    private var innerColor: Int = Color.WHITE

    private val paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val paintInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    init {
        // The typed array is recycled in finally so it is released even if reading a color throws;
        // missing attributes fall back to red outside and white inside.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.WalletPixCircleWithCenterView,
            0, 0
        ).apply {
            try {
                outerColor = getColor(
                    R.styleable.WalletPixCircleWithCenterView_outerColor,
                    Color.RED
                )
                innerColor = getColor(
                    R.styleable.WalletPixCircleWithCenterView_innerColor,
                    Color.WHITE
                )
            } finally {
                recycle()
            }
        }

        paintOuter.color = outerColor
        paintInner.color = innerColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        outerRadius = width / 2f
        innerRadius = outerRadius / 2f

        // 绘制外圆
        canvas.drawCircle(cx, cy, outerRadius, paintOuter)

        // 绘制内圆
        canvas.drawCircle(cx, cy, innerRadius, paintInner)
    }

    /**
     * Takes the smaller of the two spec sizes for both sides: a 200 by 120 spec gives a 120 by 120
     * view, an outer radius of 60 and an inner radius of 30.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 使用宽高的最小值确保是正圆
        val minSize = minOf(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(minSize, minSize)
    }

    /**
     * 动态设置颜色
     */
    fun setColors(@ColorInt outerColor: Int, @ColorInt innerColor: Int = Color.WHITE) {
        this.outerColor = outerColor
        this.innerColor = innerColor

        paintOuter.color = outerColor
        paintInner.color = innerColor
        // The paints are updated before invalidate so the redraw uses the new colors.
        invalidate()
    }
}
