/*
 * Builds and shows a bottom drawer that reports a failed card signing, filled from the error tip
 * in a SignCardResult. showDlg lays out an optional close button, a title, the content and a
 * vertical list of buttons, and tracks the show and every click. A button click tracks the click,
 * hands the BtnItemResp to the Callback and then dismisses the drawer, so the caller decides what
 * each action means. Only one dialog is kept in failDlg, and a second call while it is showing
 * does nothing.
 */
package com.didi.payment.creditcard.global.v2.dlg

import android.content.Context
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.SignCardResult
import com.didi.payment.creditcard.global.v2.model.BtnItemResp
import com.didi.payment.creditcard.global.v2.utils.CreditCardOmegaUtil
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dp2pxInt

class CardFailDlgBiz(private val callback: Callback?) {

    private var failDlg: WalletDialog? = null

    // A button is highlighted unless its style is "cancel"
    private fun isHighlightBtn(btn: BtnItemResp?): Boolean = BTN_ACTION_CANCEL != btn?.actionData?.style

    companion object {

        /**
         * These are the style values read from actionData.style, and only cancel changes how a
         * button is drawn.
         */
        const val BTN_ACTION_CANCEL: String = "cancel"
        const val BTN_ACTION_CONTINUE: String = "continue"
        const val BTN_ACTION_MODIFY: String = "edit"
        const val BTN_ACTION_NEW: String = "add_new"
    }

    interface Callback {
        fun onBtnClick(btnItem: BtnItemResp)
    }

    /**
     * Show dialog.
     */
    fun showDlg(context: Context?, result: SignCardResult?, param: SignCardParam?) {
        context ?: return
        // This guard stops a repeat call from stacking a second drawer over the visible one.
        if (failDlg?.isShowing == true) return

        // A missing result or error tip, or a null title below, ends the call before any tracking,
        // so no show event is logged for a dialog that never appears.
        val errTipResp = result?.errTipResp ?: return
        // Non-empty title, otherwise do not display the pop-up window
        errTipResp.title ?: return

        // Track log tracking error pop-up window showing
        CreditCardOmegaUtil.trackFailDlgSW(result, param)

        failDlg = WalletDialog.createDrawer(context)
        val drawerContent = AppDrawerContent(context)

        // The top margin value of the title, 20dp when no close button is displayed, 0 if the close button is displayed
        var topMargin = 20f.dp2pxInt()
        if (errTipResp.isShowClose) {
            // The close button
            drawerContent.addCloseBtn {
                // Track log tracking when click the Close button
                CreditCardOmegaUtil.trackFailDlgCK("close", result, param)
                failDlg?.dismiss()
            }
            topMargin = 0
        }

        // Title
        drawerContent.addTitle(topMargin).setText(errTipResp.title)

        // Content
        drawerContent.addContent().setText(errTipResp.content)

        // Bottom button
        val btnList = errTipResp.buttons
        btnList?.apply {
            drawerContent.addVerticalButtonLayout().run {
                forEachIndexed { index, btn ->
                    val isHighlight = isHighlightBtn(btn)
                    // The first button is tracked as primary_button and every later one as
                    // secondary_button, whatever its highlight. For example, with [edit, cancel],
                    // edit logs primary and cancel logs secondary and is drawn unhighlighted.
                    addWalletButton(btn.btnName, isHighlight) { view ->
                        // Track log tracking when click the pop-up window buttons
                        val ckResId = if (index == 0) "primary_button" else "secondary_button"
                        CreditCardOmegaUtil.trackFailDlgCK(ckResId, result, param)

                        // The callback is notified before dismiss is requested.
                        callback?.onBtnClick(btn)
                        failDlg?.dismiss()
                    }
                }
            }
        }

        failDlg?.setContentView(drawerContent)
        failDlg?.show()
    }
}
