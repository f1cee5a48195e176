/*
 * Draws an inline drawable vertically centered on its text line and shifted right by marginLeft.
 * getSize reserves the width and, when given metrics, resizes the line to fit the image height.
 * draw then places the drawable around the baseline y using the paint's own metrics.
 */
package com.didi.payment.wallet_ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterImageSpan(drawable: Drawable,
                           private val  marginLeft: Int = 0) : ImageSpan(drawable) {
    /**
     * 重写ImageSpan的方法
     *
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        try {
            val b = drawable
            canvas.save()
            val fm = paint.fontMetricsInt
            //获取当前行文字中心的Y值
            val transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.bounds.bottom / 2)
            canvas.translate(x + marginLeft, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
        }
    }


    /**
     * 重写ImageSpan的方法
     *
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        var size = 20
        try {
            val d = drawable
            val rect = d.bounds
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                //文字高度
                val fontHeight = fmPaint.bottom - fmPaint.top
                //图片居中后相对基线的下边界
                val offsety = (rect.bottom - rect.top) / 2 - fontHeight / 4

                // Ascent and descent together span exactly the image height, raised by a quarter
                // of the font height. An image 40 high with a font 48 high gives ascent -32 and
                // descent 8.
                fm.ascent = -((rect.bottom - rect.top) / 2 + fontHeight / 4)
                fm.top = fm.ascent
                fm.bottom = offsety
                fm.descent = offsety
            }
            // The width is counted from the bounds' right edge plus the margin. If reading the
            // bounds throws, it stays at 20.
            size = rect.right + marginLeft
        } catch (e: Exception) {
        }
        return size
    }

}
