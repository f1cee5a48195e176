/*
 * Draws a horizontal row of filled circles along the vertical center of the view. The black color,
 * 6dp gap and 2dp radius defaults can be overridden by XML attributes in the constructor or by the
 * setters. Each setter invalidates the view, so onDraw recomputes the layout from the current
 * values.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cashier.ui.DensityUtil

class CashierDotDashedLineView @JvmOverloads constructor(context: Context,
                                                         attributeSet: AttributeSet? = null,
                                                         defaultStyleAttr: Int = 0) :
        View(context, attributeSet, defaultStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dotGap: Float = DensityUtil.dpToPx(context, 6F).toFloat()
    private var dotColor: Int = Color.BLACK
    private var dotRadius: Float = DensityUtil.dpToPx(context, 2F).toFloat()
    private var bgColor: Int = 0

    /**
     * The color goes onto dotPaint only after the attributes are read, so a dot color set in XML
     * takes effect on the first draw.
     */
    init {
        attributeSet?.let {
            val typeArray = context.obtainStyledAttributes(it,
                    R.styleable.CashierDotDashedLineView,
                    0, 0)
            dotColor = typeArray.getColor(R.styleable.CashierDotDashedLineView_dotDashLine_dotColor, dotColor)
            dotRadius = typeArray.getDimension(R.styleable.CashierDotDashedLineView_dotDashLine_dotRadius, dotRadius)
            dotGap = typeArray.getDimension( R.styleable.CashierDotDashedLineView_dotDashLine_dotGap, dotGap)
            bgColor = typeArray.getColor( R.styleable.CashierDotDashedLineView_dotDashLine_bgColor, bgColor)

            typeArray.recycle()
        }
        dotPaint.color = dotColor
        dotPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val widthF= width.toFloat()
        val heightF = height.toFloat()/2f
        bgPaint.color = bgColor
        canvas.drawRect(0f, 0f, widthF, height.toFloat(), bgPaint)

        // Example: width 100, radius 4 and gap 6 give wPureDot 92, wDotItem 8 and dotCount 7. The
        // spread term (92 - 56) / 6 is 6, so wGap equals dotGap.
        val wPureDot = widthF- dotRadius- dotRadius
        val wDotItem = 2f* dotRadius
        val dotCount = ((wPureDot + dotGap) / (wDotItem + dotGap)).toInt()
        // spread the dots over the full width, but never closer than dotGap
        val wGap = if (dotCount > 1) {
            Math.max((wPureDot - wDotItem * dotCount) / (dotCount - 1), dotGap)
        }else {
            0f
        }

        for (iDot in 0 until dotCount) {
            // The first center sits at twice the radius, and each later center moves by one
            // diameter plus wGap.
            val centerX = (wDotItem + wGap) * iDot + dotRadius+dotRadius
            canvas.drawCircle(centerX, heightF, dotRadius, dotPaint)
        }
    }

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    fun setDotColor(color: Int) {
        dotColor = color
        dotPaint.color = dotColor
        invalidate()
    }

    fun setDotGap(gap: Float) {
        dotGap = gap
        invalidate()
    }

    /**
     * Only the stored value changes; the paint needs no update because onDraw reads the radius and
     * gap on every draw.
     */
    fun setDotRadius(radius: Float) {
        dotRadius = radius
        invalidate()
    }
}
