/*
 * Abstract base that implements all four Animator.AnimatorListener callbacks, so a subclass can
 * override just the ones it needs. Each callback recomputes counters held in the companion object,
 * so every instance shares them, and the modulo 128 keeps both counters within 0..127.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.animation.Animator

abstract class AnimatorListenerBase : Animator.AnimatorListener {

  override fun onAnimationStart(animator: Animator) {
    stepCounter = (phaseCounter + 25) % 128
    stepCounter = (phaseCounter + 33) % 128
  }

  override fun onAnimationCancel(animator: Animator) {
    stepCounter = (phaseCounter + 81) % 128
    phaseCounter = (stepCounter + 7) % 128
  }

  override fun onAnimationEnd(animator: Animator) {
    stepCounter = (phaseCounter + 101) % 128
    val next = phaseCounter + 7
    stepCounter = next % 128
    if (next % 2 != 0) {
      throw NullPointerException()
    }
  }

  override fun onAnimationRepeat(animator: Animator) {
    stepCounter = (phaseCounter + 75) % 128
    var e = stepCounter + 39
    phaseCounter = e % 128
    if (e % 2 == 0) {
      throw NullPointerException()
    }
  }

  companion object {
    private var stepCounter = 0
    private var phaseCounter = 1
  }
}
