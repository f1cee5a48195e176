/*
 * Detects whether the soft keyboard is showing on each global layout pass, by comparing the
 * visible window frame with the root view height. It notifies the listener only when that state
 * flips. It must be added to a view tree observer to receive these passes. A listener may be set
 * at any time, since calls are skipped while none is set.
 */
package com.didi.payment.base.utils

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class KeyboardChangeListener(private val rootView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    private var listener: KeyBoardListener? = null
    private var mIsKeyboardShowing = false //初始化为false

    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = rootView.getRootView().getHeight()
        // A hidden height over a quarter of the screen counts as showing: with a screen of 2000
        // and a frame bottom of 1400, 600 exceeds 500.
        val isShowing = screenHeight - r.bottom > screenHeight * 0.25
        if (mIsKeyboardShowing != isShowing) {
            mIsKeyboardShowing = isShowing
            if (isShowing) {
                Log.e("ddf-card2", "show Keyboard")
                listener?.onKeyboardChange(true)
            } else {
                Log.e("ddf-card2", "hide Keyboard")
                listener?.onKeyboardChange(false)
            }
        }
    }

    /**
     * 设置键盘监听
     * @param keyBoardListen KeyBoardListen
     */
    fun setKeyBoardListener(keyBoardListen: KeyBoardListener) {
        this.listener = keyBoardListen
    }

    interface KeyBoardListener {
        fun onKeyboardChange(show: Boolean)
    }

}
