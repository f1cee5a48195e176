/*
 * Horizontal bar with rounded ends showing how much of the Pix code's validity is left; progress
 * is a percentage from 0 to 100, optionally animated.
 */
package com.didi.global.fintech.cashier.pix.v6.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CashierRoundRectProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x32, 0xBC, 0xAD) }
    private val bounds = RectF()
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * The target is clamped to 0 to 100, and any running animation is cancelled first, so two
     * animators never write progress at once.
     */
    fun setProgress(progress: Float, animate: Boolean = false) {
        val target = progress.coerceIn(0f, 100f)
        animator?.cancel()
        if (!animate) {
            this.progress = target
            invalidate()
            return
        }
        // The animation starts from the value shown now, which may be part way through a cancelled
        // animation, and uses ValueAnimator's default duration and interpolator.
        animator = ValueAnimator.ofFloat(this.progress, target).apply {
            addUpdateListener {
                this@CashierRoundRectProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height gives fully round ends on both the track and the fill.
        val radius = height / 2f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bounds, radius, radius, trackPaint)
        // The fill's right edge is the width scaled by the percentage: width 300 and progress 40
        // give 120px. The left edge, top and bottom stay those of the track, so the fill grows
        // from the left.
        bounds.right = width * progress / 100f
        canvas.drawRoundRect(bounds, radius, radius, progressPaint)
    }
}
