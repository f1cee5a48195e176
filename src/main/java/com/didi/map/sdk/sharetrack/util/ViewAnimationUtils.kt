/*
 * Animates a view's height to expand or collapse it, or only switches its visibility when the
 * remote toggle read into `enabled` turns animation off. `showView` and `hideView` keep at most
 * one in-flight animator per view in `runningAnimators`. Each one cancels the previous animator
 * before storing its own. Its end listener then drops the entry and resets the height to
 * WRAP_CONTENT, so later layouts follow the content. `animateHeight` is a separate fixed-length
 * animation that is not tracked in that map and ignores the toggle.
 */
package com.didi.map.sdk.sharetrack.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.didi.common.map.util.DLog
import com.didi.map.sdk.sharetrack.external.view.NavDestView
import com.didichuxing.apollo.sdk.ApolloClient

import app.ui.util.CodeRegistry

object ViewAnimationUtils {

    interface AnimationCallback {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    private val TAG = "ViewUtils_"

    /**
     * Keyed by view, so a new show or hide on the same view finds the animator still running and
     * cancels it; end listeners remove the entry.
     */
    private val runningAnimators = HashMap<View, Animator>()

    // Height animations run only when the toggle allows them and "topcard_anim" is 1
    private val enabled: Boolean = let {
        // Evaluated once when the object is initialised, so later toggle changes in the same
        // process are not seen.
        val orderToggle = ApolloClient.getToggle("global_map_driver_fix_toggle")
        if (orderToggle.allow()) {
            val params = orderToggle.params
            return@let params.getInt("topcard_anim", 1) == 1
        }
        return@let false
    }



    /**
     * Returns the live map itself, so callers can read or change the in-flight entries; the end
     * listeners use it to drop their own entry.
     */
    @JvmStatic
    fun getAnimators() = runningAnimators

    /**
     * Runs a 400 ms eased animation, for example 0 to 200 grows the view through 0..200 px and
     * leaves it fixed at 200 rather than WRAP_CONTENT; it neither checks `enabled` nor cancels
     * other animations on the view.
     */
    @JvmStatic
    fun animateHeight(view: View, startHeight: Int, endHeight: Int, callback: AnimationCallback?) {
        val valueAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        valueAnimator.duration = 400
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            setHeightFromAnimator(view, animator)
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.onAnimationEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                callback?.onAnimationStart()
            }
        })

        valueAnimator.start()
    }

    private fun setHeightFromAnimator(view: View, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = value
        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout.
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun hideView(view: View?, duration: Long, tag: String?) {
        view?.let {
            if (view.visibility == View.GONE) {
                return@let
            }
            if (!enabled) {
                view.visibility = View.GONE
            } else {
                // Cancelling a running animator also fires its end listener, which resets the
                // height to WRAP_CONTENT, so after an interrupted show or hide the check below
                // falls back to measuredHeight.
                val animator = runningAnimators.remove(view)
                animator?.cancel()
                view.visibility = View.VISIBLE
                var currentHeight = view.layoutParams.height
                // Negative values are the MATCH_PARENT or WRAP_CONTENT constants, not pixels, so
                // the last measured height is the starting point instead.
                if (currentHeight < 0) {
                    currentHeight = view.measuredHeight
                }
                DLog.d(TAG + tag, "hideView  runAnim, view.isShown " + view.isShown + ",  height = " + currentHeight)
                // Linear shrink to 0, for example 120 px over a 300 ms duration loses 0.4 px per
                // ms.
                val hideAnimator = ValueAnimator.ofInt(currentHeight, 0)
                hideAnimator.addUpdateListener {
                    val layoutParams = view.layoutParams
                    layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                hideAnimator.duration = duration
                hideAnimator.interpolator = LinearInterpolator()

                hideAnimator.addListener(object : AnimatorListenerAdapter() {
                    // Runs on completion or cancel; restoring WRAP_CONTENT lets a later `showView`
                    // measure the content afresh.
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        val layoutParams = view.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.layoutParams = layoutParams
                        getAnimators().remove(view)
                    }

                })

                runningAnimators[view] = hideAnimator
                hideAnimator.start()
            }
        }
    }

    @JvmStatic
    fun showView(view: View?, duration: Long, tag: String?) {
        if (view == null) {
            return
        }
        if (view is NavDestView && CodeRegistry.isRegistered(100)) {
            return
        }
        if (!enabled) {
            view.visibility = View.VISIBLE
        } else {
            val animator = runningAnimators.remove(view)
            // An already visible view with nothing in flight is left alone; a view mid-hide is
            // reversed from its current height.
            if (view.visibility != View.VISIBLE || animator != null) {
                animator?.cancel()

                view.visibility = View.VISIBLE

                var currentHeight = view.layoutParams.height
                // After a cancelled animation the height is WRAP_CONTENT again, so the view's
                // current laid-out height is used as the start.
                if (currentHeight < 0) {
                    currentHeight = view.height
                }

                // Measure the full height the view wants at its current width
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
                // The view is measured at its exact current width with a very large AT_MOST
                // height, so measuredHeight is the height its content wants.
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 29) - 1, View.MeasureSpec.AT_MOST)
                view.measure(widthMeasureSpec, heightMeasureSpec)
                val targetHeight = view.measuredHeight
                DLog.d(TAG +tag, "showView  startHeight=$currentHeight , targetHeight = $targetHeight, view.isShown ${view.isShown}")

                // For example, from 40 px mid-collapse to a target of 150 px, it grows 40..150
                // over `duration`.
                val showAnimator = ValueAnimator.ofInt(
                    if (currentHeight >= 0) currentHeight else 0,
                    targetHeight
                )
                runningAnimators[view] = showAnimator

                showAnimator.addUpdateListener {
                    showAnimator?.let { senderAnim->
                        val layoutParams = view.layoutParams
                        layoutParams.height = senderAnim.animatedValue as Int
                        view.requestLayout()
                    }
                }

                showAnimator.addListener(object : AnimatorListenerAdapter() {
                    // Ends at WRAP_CONTENT rather than the measured target, so the view still
                    // follows later content changes.
                    override fun onAnimationEnd(animation: Animator) {
                        val layoutParams = view.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.layoutParams = layoutParams
                        view.visibility = View.VISIBLE
                        getAnimators().remove(view)
                    }
                })

                showAnimator.interpolator = LinearInterpolator()
                showAnimator.duration = duration
                showAnimator.start()
            }
        }
    }
}
