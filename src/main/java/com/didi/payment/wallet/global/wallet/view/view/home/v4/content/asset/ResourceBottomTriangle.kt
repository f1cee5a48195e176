/*
 * Draws a small filled triangle in one colour, pointing down, at a fixed 10.5 by 5 dp whatever the
 * layout parameters ask for. The path is built once from those fixed sizes, and onMeasure forces
 * the view to the same sizes. onDraw fills the path with the current colour, and either setBgColor
 * overload updates that colour and then requests a redraw.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.asset

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.dp2px

class ResourceBottomTriangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val viewWidth = dp2px(10.5f)

    private val viewHeight = dp2px(5f)

    // 实现画笔
    private val paint = Paint()

    // 绘制的背景颜色
    private var bgColor = 0

    // 绘制Path
    private val path = Path().apply {
        // No moveTo is issued, so the path starts at the origin: top-left to top-right, down to
        // the bottom midpoint, and back again, so the tip points downward.
        lineTo(viewWidth, 0f)
        lineTo(viewWidth / 2, viewHeight)
        lineTo(0f, 0f)
        close()
    }

    init {
        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = this.bgColor
        // 绘制路径
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored and both sizes are forced EXACTLY; toInt drops any
        // fractional pixel of the converted size.
        val widthSize = MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY)
        val heightSize = MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthSize, heightSize)
    }

    fun setBgColor(@ColorInt bgColor: Int) {
        this.bgColor = bgColor
        invalidate()
    }

    fun setBgColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        try {
            // A fraction of 0.5 blends each channel halfway, so the triangle takes the colour
            // midway between start and end; if evaluation throws, the start colour is used alone.
            val fraction = 0.5f
            this.bgColor = ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
        } catch (e: Exception) {
            this.bgColor = startColor
        }
        invalidate()
    }

}
