/*
 * Remembers the popup dialog that the wallet home showed last (weakly, so a closed dialog is not
 * kept alive) and whether a home dialog has been shown since the flag was last reset.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.app.Dialog

import java.lang.ref.WeakReference

object HomeDialogShowManager {

    private var dialogRef: WeakReference<Dialog>? = null

    private var dialogShown = false

    fun cacheDialog(dialog: Dialog?) {
        if (dialog == null) return
        dialogRef = WeakReference(dialog)
        dialogShown = true
    }

    fun dismissCachedDialog() {
        dialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
        dialogRef = null
    }

    fun resetDialogShown() {
        dialogShown = false
    }
}
