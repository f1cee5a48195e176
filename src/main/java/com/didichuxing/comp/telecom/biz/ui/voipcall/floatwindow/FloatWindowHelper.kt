/*
 * The call float window: whether the app may draw over other apps, the system page that grants it,
 * and the one float view of a call in progress (CallingViewHolder). The window goes away when the
 * call page opens again or the call ends.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.viewholder.CallingViewHolder
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.VoipLogger
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall
import com.didichuxing.comp.telecom.core.voip.VoipAudioCallListener

object FloatWindowHelper {
    private const val TAG = "FloatWindowHelper"

    private var holder: CallingViewHolder? = null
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
        params.gravity = Gravity.TOP or Gravity.END
        windowManager(appContext).addView(viewHolder.view, params)
        holder = viewHolder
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
        try {
            windowManager(viewHolder.view.context).removeView(viewHolder.view)
        } catch (e: Exception) {
            VoipLogger.logError(TAG, "float view already gone", e)
        }
    }

    private fun windowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
