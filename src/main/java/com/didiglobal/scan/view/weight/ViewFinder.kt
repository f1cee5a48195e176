/*
 * Draws a 100-pixel-tall image strip that sweeps from the top of the view to its bottom in a
 * two-second linear loop. init builds the strip and wires the animator. Each frame maps progress
 * from 0 to 1 onto the strip's top margin, scaled by the height recorded in onMeasure. A listener
 * restarts the animator whenever it ends, and callers drive the sweep with startAnimation and
 * pauseAnimation.
 */
package com.didiglobal.scan.view.weight

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.didiglobal.scan.R
import com.didichuxing.foundation.spi.ServiceLoader
import app.ui.pin.ThemeResources

class ViewFinder : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    private var imageView: ImageView? = null
    /**
     * Yields progress from 0 to 1, which applyProgress turns into a pixel offset.
     */
    private var animator = ValueAnimator.ofFloat(0f, 1f)
    private var measuredHeight = 0
    private var measuredWidth = 0
    private var topMargin = 0
    private fun onAnimationUpdate(viewFinder: ViewFinder, animation: ValueAnimator) {
        val value = animation.animatedValue
        if (value is Float) {
            viewFinder.applyProgress(value)
        }
    }

    private fun applyProgress(f: Float) {
        // A zero height means onMeasure has not run yet, so frames are ignored rather than pinning
        // the strip at the top.
        if (measuredHeight != 0) {
            // Subtracting the strip's 100-pixel height keeps it inside the view. With a height of
            // 500 and f = 0.5 this gives 0.5 * 400 = 200, and the margin runs from 0 to 400.
            topMargin = (f * (measuredHeight - 100)).toInt()
            var layoutParam = imageView?.getLayoutParams()
            // Inside this class LayoutParams means FrameLayout.LayoutParams, the type the child's
            // params take once addView has placed it in this FrameLayout.
            if (layoutParam != null && layoutParam is LayoutParams) {
                layoutParam.topMargin = topMargin
            }
            // Setting the params again makes the new margin take effect in the next layout pass.
            imageView?.setLayoutParams(layoutParam)
        }
    }

    /**
     * Starts the animator again from inside onAnimationEnd, so each two-second sweep is followed
     * by another.
     */
    class RestartListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            animation.start()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    // Drawable from the registered theme service, or the default scan background
    private fun getDrawable(): Int {
        val themeResources = ServiceLoader.create(ThemeResources::class.java).provider as ThemeResources?
        return if (themeResources == null) {
            R.drawable.brazil_scan_bg
        } else {
            themeResources.arrowIconRes
        }
    }

    private fun init(context: Context) {
        imageView = ImageView(context)
        imageView?.setImageResource(getDrawable())
        addView(imageView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                100))
        // The listeners are added here, before any caller can reach startAnimation, so even the
        // first run updates the strip and restarts.
        animator?.addUpdateListener { onAnimationUpdate(this, it) }
        animator?.addListener(RestartListener())
        animator?.duration = 2000
        animator?.interpolator = LinearInterpolator()
    }

    fun startAnimation() {
        animator?.start()
    }

    fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * Property initializers and init blocks run in the order they are declared, so this block must
     * stay below the animator field for it to exist when init(context) configures it.
     */
    init {
        init(context)
    }

    /**
     * Records the spec sizes that applyProgress uses to scale the sweep.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
    }
}
