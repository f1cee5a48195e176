/*
 * Shows a bottom confirmation dialog before a cancel when the server's CancelConfirm asks for one,
 * and reports back through positional callbacks. Callback 0 means the dialog was shown and
 * callback 1 means no confirmation is needed. Callbacks 2 and 3 belong to the two dialog buttons
 * and receive null.
 */
package com.didi.global.fintech.cashier.core.interceptor

import android.content.Context
import android.content.Intent

import com.didi.global.fintech.cashier.model.net.response.ShowInfo
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory

import com.didi.sdk.util.ThreadUtils

class CancelConfirmInterceptor {
    companion object {
        /**
         * A single lazily created shared instance; the class keeps no state between calls.
         */
        val instance: CancelConfirmInterceptor by lazy {
            CancelConfirmInterceptor()
        }
    }

    fun showConfirmDialog(
        context: Context,
        confirm: ShowInfo.CancelConfirm?,
        vararg interceptCallback: ((Intent?) -> Unit)
    ) {
        // A null confirm, or a needConfirm that is false or null, takes the else branch.
        if (confirm?.needConfirm == true) {
            DialogInfo.duplicate(
                if (confirm.version == "2"){
                    DialogInfo.continueGiveUpDialog()
                }else{
                    DialogInfo.giveUpContinueDialog()
                }
            ).apply {
                title = confirm.title
                message = confirm.message
            }.let {
                GlobalCashierDialogFactory.createDialog(
                    context,
                    GlobalCashierDialogFactory.TYPE.BOTTOM,
                    it,
                    object : ActionListener {
                        override fun onAction() {
                            // The button-to-index mapping follows the template: with version "2"
                            // the left button fires callback 3 and the right button fires callback
                            // 2; any other version fires 2 on the left and 3 on the right. Each is
                            // posted with a 300 ms delay.
                            interceptCallback.getOrNull(if (confirm.version == "2"){3}else{2})?.let {
                                ThreadUtils.postDelayed({ it(null) }, 300)
                            }
                        }

                    },
                    object : ActionListener {
                        override fun onAction() {
                            interceptCallback.getOrNull(if (confirm.version == "2"){2}else{3})?.let {
                                ThreadUtils.postDelayed({ it(null) }, 300)
                            }

                        }
                    }
                )
            }
            // Fires immediately after the dialog is created, before any button is tapped.
            interceptCallback.getOrNull(0)?.invoke(null)
        } else {
            interceptCallback.getOrNull(1)?.invoke(null)
        }

    }
}
