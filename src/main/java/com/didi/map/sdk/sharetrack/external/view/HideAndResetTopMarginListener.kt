/*
 * Ends a top-out slide: when the animator finishes, it sets the view GONE and restores its
 * FrameLayout top margin to 0, so a later top-in starts from the usual position.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

import listener.AnimatorEndAdapter

internal class HideAndResetTopMarginListener(private val view: View) : AnimatorEndAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    this.view.visibility = View.GONE
    val marginLayoutParams = this.view.layoutParams
    if (marginLayoutParams is FrameLayout.LayoutParams) {
      marginLayoutParams.topMargin = 0
      this.view.layoutParams = marginLayoutParams
    }
  }
}
