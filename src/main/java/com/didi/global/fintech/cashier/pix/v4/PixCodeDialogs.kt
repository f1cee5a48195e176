/*
 * Builds and shows two drawer-style dialogs for the Pix code screen: a guide popup with one
 * confirm button, and a leave popup with continue and leave buttons. Each dialog is kept in its
 * own field, so a second show call while it is still open returns early, and dismissDialogs can
 * close both. A show method logs a tracking event, builds a FintechDrawer with a title, an
 * inflated content layout and buttons, then sets it as the dialog content. Each button logs a
 * click and dismisses, and only the leave button then runs the caller's callback.
 */
package com.didi.global.fintech.cashier.pix.v4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.didi.global.fintech.cashier.pix.R
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.wallet_ui.dialog.WalletDialog
import cashier.pix.tracking.PixTracker
import app.ui.util.DensityUtils

class PixCodeDialogs {
    /**
     * A show call that passes the isShowing check replaces this with a new dialog and does not
     * reuse the old one.
     */
    private var guideDialog: WalletDialog? = null
    private var leaveDialog: WalletDialog? = null

    /**
     * Either field is null if its dialog was never shown, and the null-safe calls then do nothing.
     */
    fun dismissDialogs() {
        guideDialog?.dismiss()
        leaveDialog?.dismiss()
    }

    fun showGuideDialog(
        context: Context?,
    ) {
        // A null context ends the call silently, with no tracking event and no dialog.
        context ?: return
        if (guideDialog?.isShowing == true) {
            return
        }

        PixTracker.trackPixCodePopupShow()
        guideDialog = WalletDialog.createDrawer(context)
        val drawer = FintechDrawer(context)
        drawer.addTitle()
            .apply {
                setText(context.getString(R.string.Fintech_Payment_payment_ctcm_Wfvp))
            }

        drawer.addInsertView {
            createGuideContentView(context, it)
        }

        // The 47 dp value is converted to pixels for the screen density before it reaches the
        // button layout.
        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 47))
            .addWalletButton(
                context.getString(R.string.Fintech_Payment_payment_NkJX_QsFi),
            ) {
                onGuideConfirmClicked(it)
            }

        guideDialog?.setContentView(drawer)
        guideDialog?.show()
    }

    private fun createGuideContentView(context: Context, insertContext: Context?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.gc_dlg_pix_code_v3_guide_content_view,
            null,
        )
    }

    private fun onGuideConfirmClicked(view: View) {
        PixTracker.trackPixCodePopupClick()
        guideDialog?.dismiss()
    }

    fun showLeaveDialog(
        context: Context?,
        onLeave: (() -> Unit)?,
    ) {
        context ?: return
        if (leaveDialog?.isShowing == true) {
            return
        }

        PixTracker.trackRetainPopupShow()
        leaveDialog = WalletDialog.createDrawer(context)
        val drawer = FintechDrawer(context)
        drawer.addTitle()
            .apply {
                setText(context.getString(R.string.Fintech_Payment_optimization_Mprk_pgfi))
            }

        drawer.addInsertView {
            createLeaveContentView(context, it)
        }

        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 24))
            .addWalletButton(
                context.getString(R.string.Fintech_Payment_optimization_TyBT_Foyj),
            ) {
                onLeaveContinueClicked(it)
            }

        // The leave button gets its own layout, passed 0 dp where the continue button's layout was
        // passed 24 dp.
        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 0))
            .addWalletButton(
                context.getString(R.string.Fintech_Payment_optimization_umck_cdPR),
                false,
            ) {
                onLeaveConfirmClicked(onLeave, it)
            }

        leaveDialog?.setContentView(drawer)
        leaveDialog?.show()
    }

    private fun createLeaveContentView(context: Context, insertContext: Context?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.gc_dlg_pix_code_v3_leave_content_view,
            null,
        )
    }

    private fun onLeaveContinueClicked(view: View) {
        // The "continue" and "leave" labels tell the two buttons apart within the same retain
        // click event.
        PixTracker.trackRetainPopupClick("continue")
        leaveDialog?.dismiss()
    }

    private fun onLeaveConfirmClicked(
        onLeave: (() -> Unit)?,
        view: View,
    ) {
        PixTracker.trackRetainPopupClick("leave")

        // The dialog is dismissed before onLeave runs, and a null onLeave only dismisses.
        leaveDialog?.dismiss()
        onLeave?.invoke()
    }
}
