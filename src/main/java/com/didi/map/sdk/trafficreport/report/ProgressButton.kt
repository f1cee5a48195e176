/*
 * A compound view holding a label and a progress bar, with an ObjectAnimator that fills the bar
 * linearly from 0 to its maximum. The animator's listener tracks cancellation: a cancel resets the
 * bar to 0 and sets a flag that keeps the end callback from reaching getStateListener. The layout
 * is inflated into the view itself, so container refers to this view rather than to a separate
 * child.
 */
package com.didi.map.sdk.trafficreport.report

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.map.sdk.trafficreport.R

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    private val container: View
    private val reportText: android.widget.TextView
    private val progressBar: android.widget.ProgressBar

    private val progressAnimator: ObjectAnimator

    /**
     * Set by onAnimationCancel and never cleared in this class, so once any run is cancelled,
     * every later end is skipped too.
     */
    private var cancelled = false

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_progress_button, this)
        container = inflate
        reportText = inflate.findViewById(R.id.report_tv)
        progressBar = inflate.findViewById(R.id.report_progress)
        // progressBar.max is read once here, so the end value stays at the max the bar had at
        // construction.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0, progressBar.max)
        progressAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android calls onAnimationEnd after onAnimationCancel as well, which is why the flag
            // is checked here.
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    getStateListener()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                progressBar.progress = 0
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        reportText.setOnClickListener {

        }
    }

    interface StateListener {

    }

    fun getStateListener(): StateListener? {
        return null
    }

    fun setStateListener(listener: StateListener?) {

    }
}
