/*
 * The view helpers of UIExtensions.kt under the object name that callers written in call form use,
 * e.g. ViewExtensions.dpToPx(view, 10f); each member hands on to the extension function.
 */
package com.didiglobal.ui

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt

object ViewExtensions {
    @JvmStatic
    @JvmOverloads
    fun addDivider(layout: LinearLayout, dp: Float, @ColorInt color: Int = 0x00000000) =
        layout.addDivider(dp, color)

    @JvmStatic
    @JvmOverloads
    fun <T : Any> animateValue(
        from: T,
        to: T,
        duration: Long,
        onUpdate: (T) -> Unit,
        onStart: ((Animator) -> Unit)? = null,
        onEnd: ((Animator) -> Unit)? = null,
        interpolator: TimeInterpolator = AccelerateInterpolator()
    ): ValueAnimator = createAnimator(from, to, duration, onUpdate, onStart, onEnd, interpolator)

    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = view.dpToPx(dp)

    @JvmStatic
    fun applyTint(view: ImageView, @ColorInt color: Int) = view.applyTint(color)

    @JvmStatic
    fun setRoundCorners(view: View, radius: Float) = view.setRoundCorners(radius)
}
