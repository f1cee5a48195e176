/*
 * Error dialog of the scan page: the error as title, the scanned content (or its host) as message
 * and one button. With a deeplink and a function name the button carries the function name and
 * opens the deeplink; otherwise it reads "Retry". Either way the button tells the RetryCallback
 * (which restarts scanning when there is nothing to open) and closes the dialog. The
 * DialogStateCallback hears when the dialog shows and when it goes away.
 */
package com.didiglobal.scan.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import router.UrlRouter

class ScanErrorDialogFragment : DialogFragment() {

    interface RetryCallback {
        fun onClick()
    }

    interface DialogStateCallback {
        fun onDialogVisibilityChanged(isVisible: Boolean)
    }

    companion object {
        private const val TAG = "ScanErrorDialogFragment"

        fun show(
            error: String,
            content: String?,
            host: String?,
            deeplink: String?,
            functionName: String?,
            fragmentManager: FragmentManager,
            retryCallback: RetryCallback?,
            stateCallback: DialogStateCallback?
        ) {
            if (fragmentManager.isStateSaved) {
                return
            }
            val fragment = ScanErrorDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("error", error)
                putString("content", content)
                putString("host", host)
                putString("deeplink", deeplink)
                putString("functionName", functionName)
            }
            fragment.retryCallback = retryCallback
            fragment.stateCallback = stateCallback
            fragment.isCancelable = false
            fragment.show(fragmentManager, TAG)
        }
    }

    private var retryCallback: RetryCallback? = null

    private var stateCallback: DialogStateCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val deeplink = args.getString("deeplink")
        val functionName = args.getString("functionName")
        val content = args.getString("content")
        val opensLink = !TextUtils.isEmpty(deeplink) && !TextUtils.isEmpty(functionName)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("error"))
            .setMessage(if (TextUtils.isEmpty(content)) args.getString("host") else content)
            .setPositiveButton(if (opensLink) functionName else "Retry") { _, _ ->
                if (opensLink) {
                    UrlRouter.openRoute(deeplink)
                }
                retryCallback?.onClick()
                dismissAllowingStateLoss()
            }
            .create()
    }

    override fun onStart() {
        super.onStart()
        stateCallback?.onDialogVisibilityChanged(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stateCallback?.onDialogVisibilityChanged(false)
    }
}
