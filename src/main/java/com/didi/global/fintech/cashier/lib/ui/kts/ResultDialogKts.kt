/*
 * Shows the result dialog of a cashier step: an icon (such as the success tick), a title, a text
 * and up to two buttons. The confirm button always shows; the cancel button only with a text.
 * Either button closes the dialog before its listener runs. In a sync flow (isSync) the dialog
 * cannot be dismissed by back or by touching outside, so the caller always hears from a button.
 */
package com.didi.global.fintech.cashier.lib.ui.kts

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.wallet_ui.dialog.WalletDialog

fun showResultDialog(
    context: Context,
    title: String?,
    content: String?,
    @DrawableRes successIcon: Int,
    isSync: Boolean,
    confirmListener: (() -> Unit)?,
    cancelText: String?,
    confirmText: String?,
    cancelListener: (() -> Unit)?
): WalletDialog {
    val dialog = WalletDialog.createSystem(context, !isSync, !isSync)
    val builder = FintechSystemContent.Builder()
    builder.topImageRes = successIcon
    builder.title = title
    builder.content = content
    builder.firstBtnText = confirmText
    builder.firstClickListener = View.OnClickListener {
        dialog.dismiss()
        confirmListener?.invoke()
    }
    if (!cancelText.isNullOrEmpty()) {
        builder.secondBtnText = cancelText
        builder.secondClickListener = View.OnClickListener {
            dialog.dismiss()
            cancelListener?.invoke()
        }
    }
    dialog.setContentView(builder.build(context))
    dialog.show()
    return dialog
}
