/*
 * Draws a circular loading indicator: a faint full ring plus a countdown arc that shrinks from a
 * full circle to nothing over a given period. startAnimation creates a ValueAnimator running from
 * 1 to 0 whose updates invalidate the drawable, and draw reads the current animated value to size
 * the arc. The bounds are copied into a centred square so the ring stays round in a non-square
 * area. After stop discards the animator, only the base ring is drawn and isRunning is false.
 */
package com.didiglobal.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

class LoadingRingDrawable(private val strokeWidth: Float, private val arcStrokeWidth: Float) :
    Drawable(),
    Animatable {
    /**
     * Squared copy of the bounds that draw uses; it is kept separate from Drawable's own bounds.
     */
    private val bounds = Rect()
    private var animator: ValueAnimator? = null
    private var baseColor: Int = 0x1E000000
    private var arcColor: Int = 0xff999999.toInt()
    private var drawAlpha: Int = 255
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Centres the largest square that fits; for example, a 100x60 rect centred at (50,30) gives
     * (20,0,80,60). With an odd side the integer halves drop one pixel, so 61 becomes 60.
     */
    private fun Rect.squareBounds(): Rect {
        val squareSize = minOf(width(), height())
        val squareCenterX = centerX()
        val squareCenterY = centerY()
        return Rect(
            squareCenterX - squareSize / 2,
            squareCenterY - squareSize / 2,
            squareCenterX + squareSize / 2, squareCenterY + squareSize / 2
        )
    }

    /**
     * Invokes onEnd only when the animation finishes on its own, because Android's cancel also
     * triggers onAnimationEnd and the flag suppresses the callback for cancelled runs.
     */
    class CancelTrackingListener(private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {
        private var notCancelled = true
        override fun onAnimationCancel(animation: Animator?) {
            notCancelled = false
        }

        override fun onAnimationEnd(animation: Animator?) {
            if (notCancelled) {
                onEnd?.invoke()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        paint.color = baseColor
        paint.alpha = paint.alpha * drawAlpha / 255
        paint.strokeWidth = strokeWidth
        // The radius is pulled in by half the stroke so the stroke stays inside the square; for
        // example, a 48px square with a 4px stroke gives radius 22.
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            (bounds.width() / 2).toFloat() - strokeWidth / 2,
            paint
        )
        if (!isRunning) {
            return
        }
        paint.color = arcColor
        paint.alpha = paint.alpha * drawAlpha / 255
        paint.strokeWidth = arcStrokeWidth
        // The isRunning check above means animator is non-null here. The value falls linearly from
        // 1 to 0, so halfway through, 0.5 gives a 180 degree arc.
        val partRemaining = animator!!.animatedValue as Float
        val degreeRemaining = 360 * partRemaining
        // Starts at 270 degrees, the top, and sweeps counterclockwise by the negative angle, so
        // the arc's far end moves back toward the top as time runs out.
        canvas.drawArc(
            RectF(
                bounds.left + strokeWidth / 2,
                bounds.top + strokeWidth / 2,
                bounds.right - strokeWidth / 2,
                bounds.bottom - strokeWidth / 2
            ),
            270f,
            -degreeRemaining,
            false,
            paint
        )
    }

    fun startAnimation(period: Long, onEnd: (() -> Unit)?) {
        // Cancelling the previous animator first means its onEnd is not called.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 0f).also {
            it.duration = period
            it.interpolator = LinearInterpolator()
            it.addUpdateListener {
                invalidateSelf()
            }
            it.addListener(CancelTrackingListener(onEnd))
        }
        // Only the arc of the new animator is drawn, and only while it runs.
        start()
    }

    override fun isRunning() = animator?.isRunning == true

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        if (bounds != null) {
            // Null bounds are ignored and the previous square is kept.
            this.bounds.set(bounds.squareBounds())
        }
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        animator?.start()
    }

    override fun stop() {
        // Cancelling before dropping the reference stops update callbacks, and a cancelled run
        // never reaches its onEnd.
        animator?.cancel()
        animator = null
    }
}
