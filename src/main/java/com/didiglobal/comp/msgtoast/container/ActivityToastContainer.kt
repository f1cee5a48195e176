/*
 * Removes a toast's view from the activity window it was added to. This happens either when the
 * toast controller reports a dismissal through onDismiss or when the lifecycle observer calls
 * removeToastView directly.
 */
package com.didiglobal.comp.msgtoast.container

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.didiglobal.comp.msgtoast.ToastController
import toast2.DismissListener

class ActivityToastContainer : DismissListener {
    private var toast: ToastController? = null
    private var dismissTask: Runnable? = null
    private var handler = Handler(Looper.getMainLooper())

    private fun dismissToast() {
        // When dismissTask is null this passes a null token, which clears every pending callback
        // and message on this handler.
        handler.removeCallbacksAndMessages(dismissTask)
        dismissTask = null
        if (toast == null) {
            return
        }

        val containerView = toast!!.getContainer()
        if (containerView != null) {
            val view: View? = containerView.view
            if (view != null) {
                val context = view.context
                // Only a view whose context is an Activity is removed; any other context leaves
                // the view in place.
                val activity = context as? Activity
                if (activity != null) {
                    removeViewFromWindow(activity, view)
                }
            }
        }
    }

    private fun removeViewFromWindow(activity: Activity, toastView: View) {
        try {
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // removeViewImmediate detaches synchronously; failures such as a view that is not
            // attached are printed and swallowed.
            wm.removeViewImmediate(toastView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDismiss() {
        dismissToast()
    }

    companion object {
        internal fun removeToastView(
            container: ActivityToastContainer,
            activity: Activity,
            toastView: View
        ) {
            container.removeViewFromWindow(activity, toastView)
        }
    }
}
