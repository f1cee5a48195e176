/*
 * A one-shot layout listener. On the first layout change it unregisters itself, fills the supplied
 * Rect with the constructor view's global visible area and passes that same mutable Rect instance
 * to the callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View

class VisibleRectListener(
    private val view: View,
    private val visibleRect: Rect,
    private val callback: (Rect) -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        this.view.getGlobalVisibleRect(this.visibleRect)
        this.callback.invoke(this.visibleRect)
    }
}
