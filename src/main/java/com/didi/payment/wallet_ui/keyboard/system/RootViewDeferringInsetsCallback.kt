/*
 * Turns window-inset animations into keyboard events on a SystemKeyboardListener. It reports start
 * when an IME animation is prepared, the height on each progress frame and end when the animation
 * finishes. The deferredInsets flag ties these together, so progress and end are reported only
 * after a matching IME prepare.
 */
package com.didi.payment.wallet_ui.keyboard.system

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 键盘打开或关闭统一走这里
 */
class RootViewDeferringInsetsCallback(
    dispatchMode: Int,
    private val keyboardListener: SystemKeyboardListener
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    private var deferredInsets = false
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (deferredInsets && animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            deferredInsets = false
            keyboardListener.onKeyBoardAnimEnd()
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            deferredInsets = true
            keyboardListener.onKeyBoardAnimStart()
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnims: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Progress fires for every animation type, but a height is reported only after an IME
        // prepare. The insets are returned unchanged, so child views still receive them.
        if (deferredInsets) {
            val value = ime_insets_sub_system_insets(insets)
            keyboardListener.onKeyBoardHeightChange(value)
        }
        return insets
    }

    private fun ime_insets_sub_system_insets(insets: WindowInsetsCompat): Int {
        val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarsInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Subtracting the system bar inset gives the keyboard height above the bars, and max with
        // NONE keeps the result from going negative. For example, an IME bottom of 900 with bars
        // of 120 gives 780.
        return Insets.max(Insets.subtract(imeInsets, systemBarsInsets), Insets.NONE).bottom
    }

}
