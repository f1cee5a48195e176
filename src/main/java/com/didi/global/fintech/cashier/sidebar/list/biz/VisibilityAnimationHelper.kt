/*
 * Fades a view group in and out and plays a bounce-in entrance. show and hide share two animators,
 * each created on first use, and the visible and hidden flags. Each call does nothing while either
 * animator runs or when the view is already in the target state; the animator callbacks are the
 * only place the flags change. playBounceIn runs three stages in a chain of listeners: a 300 ms
 * grow to scale 1.1 with a fade-in, then a 200 ms settle back to 1.0, then a call on the arrow
 * Lottie view 1500 ms later.
 */
package com.didi.global.fintech.cashier.sidebar.list.biz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.didi.global.fintech.cashier.sidebar.R

/**
 * 用于处理设定支付方式界面动画的辅助类
 */
class VisibilityAnimationHelper {

    /**
     * Created on the first show call and bound to that call's view, and later calls reuse it, so
     * the fade always targets that first view.
     */
    private var showAnimator: ObjectAnimator? = null

    private var hideAnimator: ObjectAnimator? = null

    /**
     * Set true only when a fade-in ends and false when a fade-out starts, so it stays false while
     * the fade-in is still running.
     */
    var visible = false

    /**
     * Set true when a fade-out ends and cleared when a fade-in starts, so both flags are false
     * while either fade runs and before the first one.
     */
    var hidden = false

    fun show(view: ViewGroup?) {
        if (view == null) {
            return
        }
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        }
        // A request that arrives mid-fade is dropped rather than reversing the fade; for example,
        // hide called 100 ms into the 200 ms fade-in does nothing.
        if (showAnimator?.isRunning == true
                || hideAnimator?.isRunning == true
                || visible) {
            return
        }
        showAnimator?.duration = 200
        showAnimator?.removeAllListeners()
        showAnimator?.addListener(object : AnimatorListenerAdapter() {

            // Input is turned back on at the start, so the view responds while it is still fading
            // in.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                hidden = false
                view.isClickable = true
                view.isFocusable = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visible = true
            }
        })
        showAnimator?.start()
    }

    fun hide(view: ViewGroup?) {
        if (view == null) {
            return
        }
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        }
        if (showAnimator?.isRunning == true
                || hideAnimator?.isRunning == true
                || hidden) {
            return
        }
        hideAnimator?.duration = 200
        hideAnimator?.removeAllListeners()
        hideAnimator?.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                visible = false
            }

            // Input is turned off only once the view is fully transparent, so it can still be
            // tapped during the fade-out.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hidden = true
                view.isClickable = false
                view.isFocusable = false
            }
        })
        hideAnimator?.start()
    }

    fun playBounceIn(group: ViewGroup?) {
        group ?: return
        // The overshoot to 1.1 is what the second stage settles back from to 1.0, which gives the
        // bounce.
        val scaleXAnimator = ObjectAnimator.ofFloat(group, "scaleX", 0f, 1.1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(group, "scaleY", 0f, 1.1f)
        val alphaAnimator = ObjectAnimator.ofFloat(group, "alpha", 0f, 1f)
        val scaleXBackAnimator = ObjectAnimator.ofFloat(group, "scaleX", 1.1f, 1f)
        val scaleYBackAnimator = ObjectAnimator.ofFloat(group, "scaleY", 1.1f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        set.duration = 300
        set.interpolator = LinearInterpolator()
        set.start()
        // The listener starts the next stage once this set ends.
        set.addListener(BounceInListener(
                scaleXBackAnimator,
                scaleYBackAnimator,
                group
        ))
    }

    /**
     * Second stage: when the grow set ends, it plays the prepared scale-back animators together
     * over 200 ms and hands control to the arrow stage.
     */
    class BounceInListener(
            private val scaleXBackAnimator: ObjectAnimator,
            private val scaleYBackAnimator: ObjectAnimator,
            private val group: ViewGroup
    ): AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val suite = AnimatorSet()
            suite.playTogether(scaleXBackAnimator, scaleYBackAnimator)
            suite.duration = 200
            suite.interpolator = LinearInterpolator()
            suite.addListener(ArrowPulseListener(group))
            suite.start()
        }

        /**
         * Third stage: when the settle ends, it finds the arrow animation view inside the group
         * and posts the call on that view 1500 ms later.
         */
        class ArrowPulseListener(private val group: ViewGroup): AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val view = group.findViewById<LottieAnimationView>(R.id.gc_pm_mgr_anim_iv_arrow)
                view.postDelayed( {
                    pulseArrow(view)
                }, 1500)
            }

            private fun pulseArrow(view: LottieAnimationView) {
                view.playAnimation()
            }
        }
    }
}
