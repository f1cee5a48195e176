/*
 * Registers a ToastDisplayer service with DRouter that shows wallet toasts on the application
 * context. The toast style is chosen from tipStatus.
 */
package com.didi.payment.base.provider

import android.content.Context
import com.didi.drouter.annotation.Service
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.wallet_ui.WalletToast
import ui.toast.ToastDisplayer

@Service(function = [ToastDisplayer::class])
class ToastProvider : ToastDisplayer {
    override fun showToast(msg: String?, tipStatus: Int?) {
        if (msg.isNullOrEmpty()) return

        val ctx: Context = ApplicationContextProvider.getContext()
        // A value of 1 gives a success toast and 2 a failure toast. Null or any other value, such
        // as 0, falls back to plain text.
        when (tipStatus) {
            1 -> WalletToast.toastSuccess(ctx, msg)
            2 -> WalletToast.toastFail(ctx, msg)
            else -> WalletToast.toastText(ctx, msg)
        }
    }
}
