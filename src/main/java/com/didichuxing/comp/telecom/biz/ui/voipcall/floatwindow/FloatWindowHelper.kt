/*
 * The call float window: whether the app may draw over other apps, the system page that grants it,
 * and the one float view of a call in progress (CallingViewHolder) in a FloatContainerView: a tap
 * opens the call page, a drag moves the window. The window goes away when the call page opens
 * again or the call ends.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.task.FloatContainerView
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.viewholder.CallingViewHolder
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.VoipLogger
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall
import com.didichuxing.comp.telecom.core.voip.VoipAudioCallListener

object FloatWindowHelper {
    private const val TAG = "FloatWindowHelper"

    private var holder: CallingViewHolder? = null
    private var container: FloatContainerView? = null
    private var shownCall: VoipAudioCall? = null

    private val endListener = object : VoipAudioCallListener {
        override fun onCallStateChanged(call: VoipAudioCall, state: CallState) {
            if (state == CallState.END_CALL) {
                dismissCallingWindow()
            }
        }
    }

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system page that grants drawing over other apps; its result comes back with requestCode. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity?, requestCode: Int) {
        activity ?: return
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            VoipLogger.logError(TAG, "no overlay permission page", e)
        }
    }

    /** Shows the float view of a call that goes on; nothing without the permission or once the call ended. */
    @JvmStatic
    fun showCallingWindow(context: Context, call: VoipAudioCall): Boolean {
        if (call.state == CallState.END_CALL || !hasOverlayPermission(context)) {
            return false
        }
        dismissCallingWindow()
        val appContext = context.applicationContext
        val viewHolder = CallingViewHolder(appContext)
        viewHolder.bind(call)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        val frame = FloatContainerView(appContext)
        frame.addView(viewHolder.view)
        frame.customTouchListener = DragListener(params)
        windowManager(appContext).addView(frame, params)
        holder = viewHolder
        container = frame
        shownCall = call
        call.addListener(endListener)
        return true
    }

    /** The float view shown now, if any. */
    @JvmStatic
    fun getCallingWindow(): CallingViewHolder? = holder

    @JvmStatic
    fun dismissCallingWindow() {
        val viewHolder = holder ?: return
        holder = null
        shownCall?.removeListener(endListener)
        shownCall = null
        viewHolder.unbind()
        val frame = container ?: return
        container = null
        try {
            windowManager(frame.context).removeView(frame)
        } catch (e: Exception) {
            VoipLogger.logError(TAG, "float view already gone", e)
        }
    }

    /** Moves the window with the finger: the window's offset follows the finger from where it went down. */
    private class DragListener(private val params: WindowManager.LayoutParams) : touchlistener.FloatTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                }
                MotionEvent.ACTION_MOVE -> {
                    params.x = startX + (event.rawX - downX).toInt()
                    params.y = startY + (event.rawY - downY).toInt()
                    if (view.isAttachedToWindow) {
                        windowManager(view.context).updateViewLayout(view, params)
                    }
                }
            }
            return true
        }
    }

    private fun windowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
