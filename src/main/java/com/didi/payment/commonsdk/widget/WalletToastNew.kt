/*
 * The commonsdk name of the wallet toasts: a failed or successful message shows with its icon, a
 * plain message as text; all go through WalletToast.
 */
package com.didi.payment.commonsdk.widget

import android.content.Context
import com.didi.payment.wallet_ui.WalletToast

object WalletToastNew {

    @JvmStatic
    fun showFailedMsg(context: Context?, msg: CharSequence?) = WalletToast.toastFail(context, msg)

    @JvmStatic
    fun showSuccessMsg(context: Context?, msg: CharSequence?) = WalletToast.toastSuccess(context, msg)

    @JvmStatic
    fun showMsg(context: Context?, msg: CharSequence?) = WalletToast.toastText(context, msg)
}
