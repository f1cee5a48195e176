/*
 * Shows and dismisses a single loading dialog, reusing one instance across show calls and dropping
 * it on dismiss. Both paths check the current activity, so a dialog is never created for a
 * destroyed or finishing activity.
 */
package app.membership.dialog

import android.content.Context
import com.didi.global.fintech.membership.ui.widget.LoadingDialog
import com.didi.payment.wallet_ui.getCurActivity

class LoadingDialogController {

    private var dialog: LoadingDialog? = null

    fun dismiss() {
        dialog?.let {
            getCurActivity(it.getContext())?.takeIf { !it.isDestroyed }
                ?.let { e ->
                    it.dismiss()
                }
        }
        // This is cleared even when dismiss was skipped for a destroyed activity, so the next show
        // builds a fresh dialog.
        dialog = null
    }

    fun show(context: Context) {
        dialog?.let {
            it.show()
        } ?: run {
            getCurActivity(context)?.takeIf { !it.isDestroyed && !it.isFinishing }
                ?.let { activity ->
                    dialog = LoadingDialog(activity).apply {
                        show()
                    }
                }
        }
    }
}
