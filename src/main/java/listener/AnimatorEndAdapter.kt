/*
 * An animator listener for callers that act only when the animation ends: every callback of
 * AnimatorListenerAdapter stays empty until overridden.
 */
package listener

import android.animation.AnimatorListenerAdapter

abstract class AnimatorEndAdapter : AnimatorListenerAdapter()
