/*
 * Same rounding setup as RoundCornerFrameLayout: the delegate reads attributes at construction,
 * gets the new width and height after each resize, and wraps the full draw so children are clipped
 * too.
 */
package com.didiglobal.driver.common.widget.round

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import roundcorner.RoundCornerDelegate

class RoundCornerRelativelayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr){

    private var roundHelper: RoundCornerDelegate = RoundCornerDelegate(this)

    init {
        roundHelper.loadAttributes(attrs)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A false result from handleTouchEvent stops dispatch here, so neither this layout nor its
        // children see the event.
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
