/*
 * A button that animates its own layout height between 0 and 50 dp to appear or disappear, with an
 * optional red dot. show and hide each start a 150 ms ValueAnimator whose frames write the height
 * into layout params. The stored animator doubles as an in-progress flag, and starting one
 * direction cancels the other.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.didi.map.sdk.sharetrack.R

import app.ui.util.DensityUtils

class FunctionalAreaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Non-null only while that direction is pending or running; listeners reset it on end or
     * cancel.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    private val iconView: ImageView
    private val redPointView: ImageView
    /**
     * 50 dp in device pixels: the end of show and the start of hide.
     */
    private val buttonHeight: Int

    companion object {
        private val interpolator = AccelerateDecelerateInterpolator()
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FunctionalAreaButton)
        // If the iconSrc attribute is absent, this is 0. The typed array is recycled right after
        // reading.
        val defaultIcon = ta.getResourceId(R.styleable.FunctionalAreaButton_iconSrc, 0)
        ta.recycle()

        val root = LayoutInflater.from(context).inflate(R.layout.maprouter_layout_fun_btn, this)

        iconView = root.findViewById(R.id.image_btn)
        redPointView = root.findViewById(R.id.red_point)
        iconView.setImageResource(defaultIcon)

        buttonHeight = DensityUtils.dpToPxCtx(context, 50f)
    }

    /**
     * The argument becomes the start delay; the shrink itself always takes 150 ms.
     */
    fun hide(duration: Long) {
        // A repeat hide while one is pending is ignored, so its delay is not restarted.
        if (hideAnimator != null) return

        showAnimator?.cancel()
        val animator = ValueAnimator.ofInt(buttonHeight, 0)
        animator.duration = 150L
        animator.interpolator = interpolator
        animator.addUpdateListener { animation -> applyHideHeight(this, animation) }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                // A hide cut short by show keeps the button visible unless it had already
                // collapsed to 0 height.
                if ((layoutParams?.height ?: 0) <= 0) {
                    visibility = GONE
                }
                hideAnimator = null
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    visibility = GONE
                }
                hideAnimator = null
            }
        })
        animator.startDelay = duration
        animator.start()
        hideAnimator = animator
    }

    fun show(duration: Long) {
        if (showAnimator != null) return

        hideAnimator?.cancel()
        val animator = ValueAnimator.ofInt(0, buttonHeight)
        animator.duration = 150L
        animator.interpolator = interpolator
        animator.addUpdateListener { animation -> applyShowHeight(this, animation) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                // If a show is cancelled while the height is still 0, the button stays GONE;
                // otherwise it is VISIBLE at its partial height.
                visibility = if ((layoutParams?.height ?: 0) <= 0) GONE else VISIBLE
                showAnimator = null
            }

            override fun onAnimationEnd(animation: Animator) {
                showAnimator = null
            }

            // The button is made visible before growth so the expanding height is drawn.
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }
        })
        animator.startDelay = duration
        animator.start()
        showAnimator = animator
    }

    override fun onDetachedFromWindow() {
        // Cancelling fires the cancel listeners, which set visibility from the current height; the
        // fields are cleared here too, so no stale animator blocks later calls.
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
        super.onDetachedFromWindow()
    }

    fun setBtnImageResource(imageRes: Int) {
        iconView.setImageResource(imageRes)
    }

    fun setRedPointVisible(visible: Boolean) {
        // Visibility is written only on a real change. An INVISIBLE dot counts as hidden and is
        // left as is for false.
        if (visible != (redPointView.visibility == VISIBLE)) {
            redPointView.visibility = if (visible) VISIBLE else GONE
        }
    }
}

/**
 * Height is written to layoutParams directly, so the button must already have layout params, that
 * is, be added to a parent, before a frame runs.
 */
private fun applyShowHeight(button: FunctionalAreaButton, animation: ValueAnimator) {
    val currentValue = animation.animatedValue as Int
    button.layoutParams.height = currentValue
    button.requestLayout()
}

private fun applyHideHeight(button: FunctionalAreaButton, animation: ValueAnimator) {
    val currentValue = animation.animatedValue as Int
    button.layoutParams.height = currentValue
    button.requestLayout()
}
