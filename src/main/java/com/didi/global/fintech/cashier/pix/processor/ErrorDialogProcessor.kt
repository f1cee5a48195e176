/*
 * Turns network errors from the core cashier API and from the Pix API into a centered dialog. Both
 * handlers start from the stock network-exception dialog info, overwrite its title and message
 * with those carried by the CashierError, and hand it to the dialog factory. Each source gets its
 * own listener type so the two kinds of dialog stay apart. The api argument is not read by either
 * handler.
 */
package com.didi.global.fintech.cashier.pix.processor

import android.content.Context
import app.cashier.callback.CashierNetErrorCallback
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory

/**
 * Every error builds a dialog from this Context, so it must be one that can show dialogs.
 */
class ErrorDialogProcessor(private val context: Context) : CashierNetErrorCallback {
    override fun onNetError(error: CashierError, api: com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter.API) {
        GlobalCashierDialogFactory.createDialog(
            context,
            GlobalCashierDialogFactory.TYPE.CENTER,
            DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).apply {
                title = error.title
                message = error.message
            },
            CoreErrorDialogCallback()
        )
    }

    override fun onPixNetError(error: CashierError, api: com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixNetPresenter.API) {
        GlobalCashierDialogFactory.createDialog(
            context,
            GlobalCashierDialogFactory.TYPE.CENTER,
            DialogInfo.duplicate(DialogInfo.networkExceptionDialog()).apply {
                title = error.title
                message = error.message
            },
            PixErrorDialogCallback()
        )
    }

    /**
     * Passed as the listener only for dialogs raised by onNetError.
     */
    class CoreErrorDialogCallback : ActionListener {
        override fun onAction() {

        }
    }

    /**
     * Passed as the listener only for dialogs raised by onPixNetError.
     */
    class PixErrorDialogCallback : ActionListener {
        override fun onAction() {

        }
    }
}
