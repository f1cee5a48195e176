/*
 * Draws a fixed-size horizontal page indicator: a grey rounded track with a theme-colored thumb
 * that slides along it. Setting count makes the thumb the track width divided by count and
 * requests layout. Setting progress, clamped to 0..1, moves the thumb across the remaining track
 * and redraws.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.didi.payment.wallet_ui.UiUtils

class PayPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object{
        private val indicatorWidth      = UiUtils.percentFloatSize(36)
        private val indicatorHeight     = UiUtils.percentFloatSize(4)
        private val progressColor       = UiUtils.getThemeBgColor()
        private val bgColor             = Color.parseColor("#E9E9E9")
        /**
         * Half the stroke height serves as the line's y, so the stroke fits in the view, and as
         * the track's start x, so the round cap is not clipped.
         */
        private val bgStartY            = indicatorHeight / 2
    }

    var progress : Float = 0F
        set(value) {
            // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; an unchanged value skips the
            // redraw.
            val newValue = value.coerceAtLeast(0F).run { Math.min(1F, this) }
            if (newValue == progress) return
            field = newValue
            invalidate()
        }
    var count : Int = 1
        set(value) {
            val newValue = value.coerceAtLeast(1)
            if (newValue == count) return
            field = newValue
            // With a track 36 wide and count 3, the thumb is 12 wide and can start anywhere from 0
            // to 24.
            progressWidth = indicatorWidth/newValue
            progressMaxStartX = indicatorWidth - progressWidth
            requestLayout()
        }
    private var progressWidth : Float = indicatorWidth/count
    private var progressMaxStartX = indicatorWidth - progressWidth
    private val paint by lazy {
        Paint().apply {
            this.isAntiAlias = true
            this.strokeWidth = indicatorHeight
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
        }
    }

    private fun drawBg(canvas: Canvas){
        paint.color = bgColor
        canvas.drawLine(bgStartY, bgStartY, indicatorWidth, bgStartY, paint)
    }
    private fun drawIndicator(canvas: Canvas){
        paint.color = progressColor
        // Progress 0.5 over that 0..24 range puts the thumb start at 12.
        val currentStartX = progress * progressMaxStartX
        canvas.drawLine(bgStartY + currentStartX, bgStartY, currentStartX + progressWidth, bgStartY, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg(canvas)
        drawIndicator(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs; the width adds one stroke height so the round caps at both
        // ends fit.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((indicatorWidth + indicatorHeight).toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(indicatorHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

}
