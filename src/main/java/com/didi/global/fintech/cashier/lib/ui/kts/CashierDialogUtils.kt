/*
 * Builds the cashier's two-button dialogs and shows them on the context's activity (callers only
 * build them): a centred alert (GlobalCashierAlertDialog) and a bottom drawer (GlobalCashierDrawer). The confirm button is the first (primary) one, cancel the
 * second; a button whose text is empty is left out. A tap runs its handler, then the dialog closes.
 */
package com.didi.global.fintech.cashier.lib.ui.kts

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierAlertDialog
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierDrawer

object CashierDialogUtils {

    fun createCenterDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        onCancel: (() -> Unit)?,
        confirmText: String,
        onConfirm: (() -> Unit)?
    ): GlobalCashierBaseDialogFragment? {
        val dialog = GlobalCashierAlertDialog()
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setButton1Actions(alertActions(confirmText, onConfirm))
        dialog.setButton2Actions(alertActions(cancelText, onCancel))
        (context as? FragmentActivity)?.let { dialog.show(it.supportFragmentManager, null) }
        return dialog
    }

    fun createBottomDialog(
        context: Context,
        title: String,
        message: String,
        onCancel: (() -> Unit)? = null,
        cancelText: String = "",
        onConfirm: (() -> Unit)? = null,
        confirmText: String = "",
        cancellable: Boolean = false
    ): GlobalCashierBaseDialogFragment? {
        val drawer = GlobalCashierDrawer()
        drawer.setTitle(title)
        drawer.setSubTitle(message)
        drawer.setV1ButtonActions(drawerActions(confirmText, onConfirm))
        drawer.setV2ButtonActions(drawerActions(cancelText, onCancel))
        drawer.isCancelable = cancellable
        (context as? FragmentActivity)?.let { drawer.show(it.supportFragmentManager, null) }
        return drawer
    }

    private fun alertActions(text: String, action: (() -> Unit)?): Map<String, GlobalCashierAlertDialog.ButtonAction>? {
        if (text.isEmpty()) return null
        return mapOf(text to object : GlobalCashierAlertDialog.ButtonAction {
            override fun onClick(dialog: DialogFragment?) {
                action?.invoke()
                dialog?.dismissAllowingStateLoss()
            }
        })
    }

    private fun drawerActions(text: String, action: (() -> Unit)?): Map<String, View.OnClickListener>? {
        if (text.isEmpty()) return null
        return mapOf(text to View.OnClickListener { action?.invoke() })
    }
}
