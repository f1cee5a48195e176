/*
 * Sets its view to GONE once the view animation ends; a null view is ignored.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.view.View
import android.view.animation.Animation

import listener.AnimationEndAdapter

internal class HideViewOnEndListener(private val view: View?) : AnimationEndAdapter() {
  override fun onAnimationEnd(animation: Animation?) {
    this.view?.visibility = View.GONE
  }
}
