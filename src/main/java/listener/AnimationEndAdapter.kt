/*
 * A view-animation listener for callers that act only when the animation ends: start, repeat and
 * end do nothing until overridden.
 */
package listener

import android.view.animation.Animation

abstract class AnimationEndAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
