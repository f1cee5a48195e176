/*
 * On every global layout pass, reports whether the visible window frame ends more than a quarter
 * of the root height above the root's bottom, even when the result has not changed.
 */
package calsato

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityDetector(private val rootLayout: View) : ViewTreeObserver.OnGlobalLayoutListener {
    private var listener: KeyboardVisibilityListener? = null
    fun setListener(keyBoardListen: KeyboardVisibilityListener) {
        listener = keyBoardListen
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootLayout.getWindowVisibleDisplayFrame(rect)
        val rootH = rootLayout.rootView.height
        val heightDiff = rootH - rect.bottom
        // Example: root height 2000 and frame bottom 1400 give a gap of 600, which exceeds 500, so
        // visible is true.
        val isVisible = heightDiff > rootH * 0.25
        listener?.onVisibilityChanged(isVisible)
    }
}
