/*
 * A RelativeLayout that hands corner rounding to RoundCornerDelegate. Attributes are loaded once
 * in init, the clip path is rebuilt on every size change, and the whole draw, children included,
 * runs inside drawClipped.
 */
package com.didiglobal.driver.common.widget.round

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import roundcorner.RoundCornerDelegate

class RoundCornerFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private var roundHelper: RoundCornerDelegate = RoundCornerDelegate(this)

    init {
        roundHelper.loadAttributes(attrs)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If handleTouchEvent returns false, the short-circuit keeps the event from the children
        // and the layout reports it unhandled.
        return roundHelper.handleTouchEvent(ev) && super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas?) {
        roundHelper.drawClipped(canvas) {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundHelper.updateClipPath(w, h)
    }
}
