/*
 * Ring that fills clockwise from the top as the Pix code's countdown runs; progress is a
 * percentage from 0 to 100.
 */
package com.didi.global.fintech.cashier.pix.v3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The stroke is 3dp converted to pixels; at density 2 it is 6px.
     */
    private val strokeWidth = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x32, 0xBC, 0xAD)
    }
    private val bounds = RectF()
    private var progress = 0f

    fun setProgress(progress: Float) {
        // Values out of range are clamped: 120 draws as 100 and -5 as 0.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the ring inside the view; a 6px stroke gives a 3px inset. A view that is not square
        // draws an oval.
        val inset = strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // -90° starts the arc at twelve o'clock. The sweep is progress × 3.6, so 25 sweeps 90°, a
        // quarter ring clockwise, and 100 sweeps the full circle.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, progressPaint)
    }
}
