/*
 * Shows a one-time lane tip popup to the left or right of a target x position under an anchor
 * view, then persists that it was shown. show() bails out if the tip is already shown, hidden via
 * setHidden, or if CodeRegistry reports group 1001 registered. Otherwise it inflates the
 * side-specific layout and posts the matching placement method to the anchor. Each placement
 * method registers 1001 once showAsDropDown succeeds, and the right popup's dismiss listener
 * unregisters it. A main-thread handler closes the popup after 5 seconds unless a tap or dismiss()
 * cancels the timer first.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.ui.util.CodeRegistry
import app.ui.util.GuideTipStore
import com.didi.map.sdk.sharetrack.R
import com.didi.map.sdk.trafficreport.utils.ToastUtils
import logging.TrackLogger

class LaneTipWindowManager(private val context: Context) {

    private var disabled: Boolean = GuideTipStore.getInstance().isLaneTipShown
    private val handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null

    /**
     * Blocks later show() calls while true; a popup already on screen is not closed by this.
     */
    fun setHidden(hidden: Boolean) {
        hideView = hidden
    }

    fun show(anchor: View?, centralX: Int, yOffset: Int, side: Int) {
        if (disabled || hideView || suppressed || anchor == null) {
            return
        }
        // Group 1001 is the code this class registers once a popup is shown, so showing is skipped
        // while that registration is active.
        if (CodeRegistry.hasRegisteredInGroup(1001)) {
            return
        }
        if (popupWindow?.isShowing == true) {
            return
        }
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only side == 1 selects the right layout; every other value, including 0 and negatives,
        // gets the left layout and showLeftPopup.
        val mapNavTopBelowPopWinLayout = if (side == 1) {
            //右侧业务回显样式布局toast
            inflater.inflate(
                R.layout.map_nav_top_below_popup_win_layout_right,
                null
            )
        } else {
            //左侧业务回显样式toast
            inflater.inflate(
                R.layout.map_nav_top_below_popup_win_layout_left,
                null
            )
        }
        mapNavTopBelowPopWinLayout.setOnClickListener {
            onTipClicked(it)
        }
        showCancelled = false
        if (side == 1) {
            anchor?.post {
                if (showCancelled) return@post
                showRightPopup(
                    mapNavTopBelowPopWinLayout,
                    anchor,
                    centralX,
                    side,
                    anchor,
                    yOffset
                )
            }
        } else {
            //实例化左侧要设置的布局
            anchor?.post {
                if (showCancelled) return@post
                showLeftPopup(
                    mapNavTopBelowPopWinLayout,
                    centralX,
                    anchor,
                    side,
                    anchor,
                    yOffset
                )
            }
        }

        // The shown state is persisted before the posted placement runs, so it is set even if
        // placement later fails.
        disabled = true
        GuideTipStore.getInstance().isLaneTipShown = true
        handler.postDelayed({ dismissAfterDelay() }, 5000L)
        TrackLogger.i(TAG, "tryShowPopupWindow write sp to true")
    }

    private fun showRightPopup(
        contentView: View, aView: View,
        centralX: Int, side: Int, drawAnchor: View, yOffset: Int
    ) {
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popW = contentView.measuredWidth
        val popH = contentView.measuredHeight

        // dx is the distance from centralX to the anchor's right edge in parent coordinates.
        // Algebraically, the popup's right edge lands at centralX - aView.x plus the 32-unit
        // dpToPx margin in anchor coordinates. For example, with aView.x = 0, width = 1080,
        // centralX = 900, popW = 400 and a margin of 96: dx = 180, and xOffset = 1080 - 400 - 180
        // + 96 = 596.
        val dx = aView.x + aView.width - centralX
        val xOffset =
            aView.width - popW - dx.toInt() + ToastUtils.dpToPx(context, 32f)

        TrackLogger.i(
            TAG,
            "tryShowPopupWindow: side:" + side + ", popupWidth:" + popW +
                    ", centralX:" + centralX + ", aView.x:" + aView.x + ", aView.width:" +
                    aView.width + ", dx:" + dx + ", xOffset:" + xOffset
                    + ", popW:" + popW + ", popH:" + popH
        )

        // The listener fires however the popup closes (tap, timer or dismiss()), releasing the
        // group-1001 registration taken after showing.
        popupWindow = PopupWindow(contentView, popW, popH).apply {
            this.setOnDismissListener {
                onPopupDismissed()
            }
        }
        popupWindow?.setClippingEnabled(false)
        popupWindow?.isFocusable = true
        //showAsDropDown的偏移量是相对drawAnchor的位置计算的
        try {
            popupWindow?.showAsDropDown(drawAnchor, xOffset, yOffset)
            // Registration happens only if showAsDropDown returns normally; when it throws, group
            // 1001 stays unregistered.
            CodeRegistry.register(1001)
        } catch (e: Exception) {
            TrackLogger.i(TAG, "popupWindow ex: $e")
        }
    }

    private fun onPopupDismissed() {
        CodeRegistry.unregister(1001)
    }

    private fun showLeftPopup(
        contentView: View,
        centralX: Int, aView: View, side: Int, drawAnchor: View, yOffset: Int
    ) {
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popW = contentView.measuredWidth
        val popH = contentView.measuredHeight

        // Mirrors the right-side case: the popup's left edge sits the 32-unit margin left of
        // centralX, shifted into anchor coordinates by subtracting aView.x. For example, with
        // centralX = 300, aView.x = 40 and a margin of 96, xOffset = 164.
        val xOffset = centralX - aView.x -
                ToastUtils.dpToPx(context, 32f)
        TrackLogger.i(
            TAG,
            "tryShowPopupWindow: side:" + side + ", aView.x:" + aView.x + ", aView.width:" + aView.width +
                    ", centralX:" + centralX + ", xOffset:" + xOffset
                    + ", popW:" + popW + ", popH:" + popH
        )

        // Unlike the right popup, no dismiss listener is attached here.
        popupWindow = PopupWindow(contentView, popW, popH)
        popupWindow?.setClippingEnabled(false)
        popupWindow?.isFocusable = true

        //showAsDropDown的偏移量是相对drawAnchor的位置计算的
        try {
            popupWindow?.showAsDropDown(drawAnchor, xOffset.toInt(), yOffset)
            CodeRegistry.register(1001)
        } catch (e: Exception) {
            TrackLogger.i(TAG, "popupWindow 2 ex: $e")
        }
    }

    private fun onTipClicked(it: View?) {
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
    }

    fun dismiss() {
        showCancelled = true
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
    }

    private var suppressed = false
    private var hideView = false
    private var showCancelled = false

    /**
     * Runs from the 5-second timer; if the popup is already gone or was never created, nothing
     * happens.
     */
    private fun dismissAfterDelay() {
        popupWindow?.dismiss()
    }

    private val TAG = "LaneTipWindowManagerTAG "
}
