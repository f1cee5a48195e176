/*
 * Provides view helpers: dividers sized in dp, Int or Float value animators with start and end
 * callbacks, dp-to-pixel conversion, tinting that keeps the alpha separate, and rounded-corner
 * clipping. The divider and corner helpers both use dpToPx, so its rounding sets their pixel
 * sizes.
 */
package com.didiglobal.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/**
 *添加分割线
 *@receiver LinearLayout
 *@param dp 分割线尺寸
 *@param color 分割线颜色
 */
fun LinearLayout.addDivider(dp:Float, @ColorInt color: Int = 0x00000000) {
    val divider = View(context)
    // Thickness follows the orientation. A vertical layout gets a full-width bar dp tall, and a
    // horizontal one gets a full-height bar dp wide.
    divider.layoutParams = if (orientation == LinearLayout.VERTICAL) {
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divider.dpToPx(dp))
    } else {
        ViewGroup.LayoutParams(divider.dpToPx(dp), ViewGroup.LayoutParams.MATCH_PARENT)
    }
    divider.setBackgroundColor(color)
    addView(divider)
}

@Suppress("UNCHECKED_CAST")
@SuppressLint("Recycle")
fun <T : Any> createAnimator(
    from: T,
    to: T,
    duration: Long,
    onUpdate: (T) -> Unit,
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null,
    interpolator: TimeInterpolator = AccelerateInterpolator()
): ValueAnimator {
    // Dispatches on the runtime class of from. Only Int and Float are accepted, and any other
    // type, such as Long or Double, throws.
    val animator = when (from::class) {
        Int::class -> ValueAnimator.ofInt(from as Int, to as Int)
        Float::class -> ValueAnimator.ofFloat(from as Float, to as Float)
        else -> throw Exception("Not support type ${from.javaClass.canonicalName}")
    }
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { onUpdate(it.animatedValue as T) }
    animator.addListener(object : AnimatorListenerAdapter() {
        private var cancelled = false
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            onEnd?.invoke(animation)
        }
        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) cancelled = false else onEnd?.invoke(animation)
        }
    })
    return animator
}

fun View.dpToPx(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.3 dp at density 2.0
    // gives 2.6 + 0.5 = 3.1, which becomes 3 px.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun ImageView.applyTint(@ColorInt color: Int) {
    // An opaque color is applied directly. Otherwise the filter gets only the RGB, and the alpha
    // moves to the view: alpha 128 gives a view alpha of about 0.5.
    if (Color.alpha(color) == 255) {
        setColorFilter(color)
    } else {
        setColorFilter(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)))
        alpha = Color.alpha(color).toFloat() / 255
    }
}

fun View.setRoundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View?, outline: Outline) {
            // Uses the measured size at the moment the outline is requested, with the dp radius
            // converted to pixels.
            outline.setRoundRect(
                0,
                0,
                this@setRoundCorners.measuredWidth,
                this@setRoundCorners.measuredHeight,
                this@setRoundCorners.dpToPx(radius).toFloat()
            )
        }
    }
    clipToOutline = true
}
