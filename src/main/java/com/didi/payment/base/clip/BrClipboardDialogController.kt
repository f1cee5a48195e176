/*
 * Decides whether the clipboard paste dialog should appear and handles its buttons. Each button
 * updates BrClipboardPolicyManager's counter and may clear the system clipboard through
 * NClipBoardUtil, depending on the remote strategy switch.
 */
package com.didi.payment.base.clip

import android.content.Context

import com.didi.payment.commonsdk.utils.NClipBoardUtil

object BrClipboardDialogController {

    fun handleDialogConfirm(context: Context) {
        BrClipboardPolicyManager.onDialogConfirm()
        // With the strategy off, confirm resets the count and then clears the clipboard at once;
        // with it on, the clipboard is left alone.
        if (!BrClipboardPolicyManager.isStrategyEnabled()) {
            clearClipboard(context)
        }
    }

    fun handleDialogCancel(context: Context) {
        BrClipboardPolicyManager.onDialogCancel()
        // With the strategy off, the second cancel in a row brings the count to 2, clears the
        // clipboard and resets the count. With it on, this never clears.
        if (BrClipboardPolicyManager.shouldClearClipboard()) {
            clearClipboard(context)
            BrClipboardPolicyManager.resetCount()
        }
    }

    fun shouldShowDialog(cache: String?): Boolean {
        if (cache.isNullOrEmpty()) {
            return false
        }
        // With the strategy on, text equal to the stored cache is suppressed; with it off, any
        // non-empty text shows the dialog.
        if (BrClipboardPolicyManager.isStrategyEnabled()) {
            if (BrClipboardPolicyManager.isCacheSame(cache)) {
                return false
            }
        }
        return true
    }

    private fun clearClipboard(context: Context) {
        NClipBoardUtil.clearClipboard(context)
    }

}
