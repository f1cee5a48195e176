/*
 * Shows a one-time tip popup below an anchor view and then records that it was shown, so it does
 * not appear again. show() returns early if the tip was already shown, either in this instance or
 * as persisted in GuideTipStore. Otherwise it inflates the left-style layout and posts
 * showPopupWindow to the anchor. It then writes the shown flag both locally and to the store, and
 * schedules a 5-second auto-dismiss on a main-thread handler. Tapping the tip or calling dismiss()
 * cancels that pending task and closes the popup.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.util.GuideTipStore
import com.didi.map.sdk.sharetrack.R
import logging.TrackLogger

class RoadBookTipWindowManager(private val context: Context) {

    /**
     * Read from the persisted store at construction, so a tip shown by an earlier instance stays
     * off for this one.
     */
    private var tipDisabled: Boolean = GuideTipStore.getInstance().isRoadBookTipShown
    /**
     * Only the auto-dismiss task is ever posted here, so removeCallbacksAndMessages(null) cancels
     * exactly that task.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null

    fun show(anchor: View?, centralX: Int, yOffset: Int, side: Int) {

        if (tipDisabled || suppressed || anchor == null) {
            return
        }
        if (popupWindow?.isShowing == true) {
            return
        }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //左侧业务回显样式toast
        val mapNavTopBelowPopWinLayout = inflater.inflate(
            R.layout.map_nav_top_below_popup_win_layout_left,
            null
        )
        mapNavTopBelowPopWinLayout.setOnClickListener {
            onTipClicked(it)
        }
        val newTextView = mapNavTopBelowPopWinLayout.findViewById<TextView>(R.id.new_func_tip)
        newTextView.setText(R.string.GDriver_guidance_xvaZ_BiPl)
        // Posting defers measuring and placement until the anchor's already-queued work has run.
        showCancelled = false
        anchor?.post {
            if (showCancelled) return@post
            showPopupWindow(
                mapNavTopBelowPopWinLayout,
                anchor,
                side,
                centralX,
                anchor,
                yOffset
            )
        }

        // The flags are written right away, before the posted display runs, so any further show()
        // call on this instance returns at the first check.
        tipDisabled = true
        GuideTipStore.getInstance().isRoadBookTipShown = true
        handler.postDelayed({ dismissAfterDelay() }, 5000L)
        TrackLogger.i(TAG, "tryShowPopupWindow write sp to true")
    }

    private fun showPopupWindow(
        contentView: View,
        aView: View, side: Int, centralX: Int, drawAnchor: View, yOffset: Int
    ) {
        // UNSPECIFIED specs let the layout report its natural size, which then fixes the popup's
        // width and height.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popW = contentView.measuredWidth
        val popH = contentView.measuredHeight

        // centralX and side are only logged here. For example, with aView.width = 300 and
        // popW = 200, xOffset = (300 - 200) / 2 = 50. The result is a Float,
        // truncated by toInt() when passed to showAsDropDown.
        val xOffset = (aView.width - popW) / 2f
        TrackLogger.i(
            TAG,
            "tryShowPopupWindow: side:" + side + ", aView.x:" + aView.x + ", aView.width:" + aView.width +
                    ", centralX:" + centralX + ", xOffset:" + xOffset + ", popW:" + popW + ", popH:" + popH
        )

        popupWindow = PopupWindow(contentView, popW, popH)
        // With clipping off, the popup may extend past the screen edges instead of being shifted
        // to fit.
        popupWindow?.setClippingEnabled(false)
        popupWindow?.isFocusable = true
        //showAsDropDown的偏移量是相对drawAnchor的位置计算的
        try {
            popupWindow?.showAsDropDown(drawAnchor, xOffset.toInt(), yOffset)
        } catch (e: Exception) {
            TrackLogger.i(TAG, "popupWindow 2 ex: $e")
        }
    }

    private fun onTipClicked(it: View?) {
        // Cancels the pending timer along with closing the popup, so the delayed dismiss has
        // nothing left to do.
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
    }

    fun dismiss() {
        showCancelled = true
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
    }

    private var suppressed = false

    private var showCancelled = false

    /**
     * Runs from the 5-second timer; if the popup is already closed or was never created, nothing
     * happens.
     */
    private fun dismissAfterDelay() {
        popupWindow?.dismiss()
    }

    private val TAG = "RoadBookTipWindowManager "
}
