/*
 * A frame layout that records where each press starts, hands every down event to an optional touch
 * listener, and takes the gesture away from its children once the finger moves past the system
 * touch slop. From then on onTouchEvent passes events to that listener, and uses the default
 * handling when no listener is set.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.task

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import touchlistener.FloatTouchListener

class FloatContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var customTouchListener: FloatTouchListener? = null

    private var downX = 0
    private var downY = 0

    /**
     * Down goes to the listener here because, if a child consumes it, this view's onTouchEvent
     * never receives it. Raw screen coordinates are kept so the slop check is unaffected if the
     * view itself moves.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                customTouchListener?.onTouch(this, event)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    // Take over the gesture from children once it moves farther than the touch slop
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - downX
                val dy = event.rawY.toInt() - downY
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Either axis alone is enough: with a slop of 8, a move of 3 px right and 9 px
                // down is intercepted.
                if (abs(dx) >= touchSlop || abs(dy) >= touchSlop) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return customTouchListener?.onTouch(this, event) ?: super.onTouchEvent(event)
    }

}
