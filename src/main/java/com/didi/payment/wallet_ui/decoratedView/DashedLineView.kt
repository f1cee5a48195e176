/*
 * Draws one dashed line through the middle of the view, horizontal or vertical, using XML
 * attributes that are read once in the constructor into a shared Paint. The constructor sets the
 * stroke width, color and dash effect. onMeasure then forces the view's size across the line to
 * the stroke thickness, and onDraw strokes a single line through the center along the full length.
 */
package com.didi.payment.wallet_ui.decoratedView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.didi.payment.home.R

class DashedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {
    private val paint: Paint = Paint()
    /**
     * Dimensions come from getDimension in pixels. When an attribute is missing, its default below
     * is used as raw pixels, not dp: a thickness default of 2f means 2px.
     */
    private var dashThickness: Float = 0.toFloat()
    private var dashLength: Float = 0.toFloat()
    private var dashGap: Float = 0.toFloat()
    private var lineColor: Int = 0
    /**
     * 0 means horizontal; onDraw and onMeasure treat any other value as vertical.
     */
    private var orientation: Int = 0

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        val a = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView)
        dashGap = a.getDimension(R.styleable.DashedLineView_dashGap, 6f)
        dashLength = a.getDimension(R.styleable.DashedLineView_dashLength, 3f)
        dashThickness = a.getDimension(R.styleable.DashedLineView_dashThickness, 2f)
        lineColor = a.getColor(R.styleable.DashedLineView_line_color, Color.BLACK)
        orientation = a.getInt(R.styleable.DashedLineView_divider_orientation, 0)// 0-horizontal, 1-vertical
        a.recycle()

        // 设置画笔类型
        paint.isAntiAlias = true
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dashThickness
        // Create a dash path effect
        val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        paint.pathEffect = dashPathEffect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画布居中
        if (orientation == 0) {
            val centerY = height * 0.5f
            canvas.drawLine(0f, centerY, width.toFloat(), centerY, paint)
        } else {
            val centerX = width * 0.5f
            canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 设置宽高：默认高度设置为 dashThickness，宽度为parent宽度
        if (orientation == 0) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(dashThickness.toInt(), MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(dashThickness.toInt(), MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        }
    }
}
