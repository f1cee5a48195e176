/*
 * Draws a horizontal progress bar as two filled rounded rectangles. A background covers the padded
 * content area, and a foreground's right edge grows with progress divided by the maximum. Colors,
 * maximum and corner radius come from XML attributes at construction, and setters can change them
 * later. A size change rebuilds both cached paths. Each progress change, direct or animated, goes
 * through applyProgress, which rebuilds only the foreground path and invalidates so onDraw paints
 * the cached paths.
 */
package com.fenrano.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

class HzProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val backgroundPath = Path()
    private val progressPath = Path()
    /**
     * Scratch rectangle shared by both path builders; each sets it before adding it to a path, so
     * its value between calls carries no meaning.
     */
    private val progressRect = RectF()

    /**
     * Kept within 0..maxProgress by applyProgress.
     */
    private var progress = 0f
    private var maxProgress = 100f
    private var cornerRadius = 0f

    /**
     * One animator is reused across calls; it is cancelled before each new run and on detach so no
     * frame updates a detached view.
     */
    private val progressAnimator = ValueAnimator()

    init {
        // Missing attributes fall back to light gray, blue, a maximum of 100 and no rounding; the
        // typed array is recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.HzProgressView).apply {
            bgPaint.color = getColor(R.styleable.HzProgressView_bgColor, Color.LTGRAY)
            progressPaint.color = getColor(R.styleable.HzProgressView_progressColor, Color.BLUE)
            maxProgress = getFloat(R.styleable.HzProgressView_maxProgress, 100f)
            cornerRadius = getDimension(R.styleable.HzProgressView_cornerRadius, 0f)
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skipped while the view has no area, as before the first layout.
        if (w != 0 && h != 0) updatePaths()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(backgroundPath, bgPaint)
        canvas.drawPath(progressPath, progressPaint)
    }

    override fun onDetachedFromWindow() {
        progressAnimator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 以线性动画过渡到目标进度
     */
    fun setProgressWithAnim(targetProgress: Float, duration: Long = 300L) {
        progressAnimator.cancel()
        // The animation starts from whatever value progress holds at call time.
        val startProgress = progress
        progressAnimator.setFloatValues(startProgress, targetProgress)
        progressAnimator.duration = duration
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.removeUpdateListener(animatorUpdateListener)
        progressAnimator.addUpdateListener(animatorUpdateListener)
        progressAnimator.start()
        progress = targetProgress
    }

    fun setProgress(progress: Float) {
        // Cancelling first keeps a running animation from overwriting this value on its next
        // frame.
        progressAnimator.cancel()
        applyProgress(progress)
    }

    fun setMax(max: Float) {
        // Zero or negative values throw IllegalArgumentException, which keeps the division by
        // maxProgress in the width formula defined.
        require(max > 0) { "Max progress must be positive" }
        this.maxProgress = max
        applyProgress(progress)
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        updatePaths()
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBgColor(@ColorInt color: Int) {
        bgPaint.color = color
        invalidate()
    }

    /**
     * Builds the background from the full padded rectangle, then reuses the same rectangle with
     * its right edge moved to the progress width for the foreground.
     */
    private fun updatePaths() {
        backgroundPath.reset()
        progressRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        backgroundPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW)

        progressPath.reset()
        // Example: width 200, padding 10 on each side, progress 25 of 100 gives 10 + 180 × 0.25 =
        // 55.
        val progressWidth =
            paddingLeft + (width - paddingLeft - paddingRight) * (progress / maxProgress)
        progressRect.right = progressWidth
        progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    private val animatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            applyProgress(animation.animatedValue as Float)
        }

    private fun applyProgress(value: Float) {
        // Out-of-range input is clamped, e.g. 150 with a maximum of 100 becomes 100 and -5 becomes
        // 0.
        progress = value.coerceIn(0f, maxProgress)
        updateProgressPath()
        invalidate()
    }

    /**
     * Recomputes only the foreground rectangle from scratch and leaves the background path as it
     * is.
     */
    private fun updateProgressPath() {
        progressPath.reset()
        val progressWidth =
            paddingLeft + (width - paddingLeft - paddingRight) * (progress / maxProgress)
        progressRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(), progressWidth,
            (height - paddingBottom).toFloat()
        )
        progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
