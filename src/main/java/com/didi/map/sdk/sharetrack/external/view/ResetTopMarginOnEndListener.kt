/*
 * Ends a top-in slide: when the animator finishes, it sets the view's FrameLayout top margin to
 * exactly 0, and views with other layout params are left unchanged.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

import listener.AnimatorEndAdapter

internal class ResetTopMarginOnEndListener(private val view: View) : AnimatorEndAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    val marginLayoutParams = this.view.layoutParams
    if (marginLayoutParams is FrameLayout.LayoutParams) {
      marginLayoutParams.topMargin = 0
      this.view.layoutParams = marginLayoutParams
    }
  }
}
