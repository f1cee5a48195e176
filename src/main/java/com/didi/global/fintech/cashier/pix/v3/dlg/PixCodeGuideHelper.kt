/*
 * Holds at most one Pix code dialog and one guide drawer per helper instance, and lets the caller
 * show or close them. show builds a new dialog only when both action and param are present;
 * otherwise it shows the one built earlier. It does nothing while that dialog is visible.
 * showGuide builds a drawer with a title, the inflated guide view and one button that closes it.
 * dismissAll closes both.
 */
package com.didi.global.fintech.cashier.pix.v3.dlg

import app.ui.util.DensityUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import cashier.pix.tracking.PixTracker
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.wallet_ui.dialog.WalletDialog

class PixCodeGuideHelper {
    private var pixCodeDialog: CashierPixCodeV3Dlg? = null

    private var guideDialog: WalletDialog? = null

    /**
     * context2 is not used. Passing a null parent means the root layout params from the XML are
     * dropped.
     */
    private fun createGuideContentView(context: Context, context2: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.gc_dlg_pix_code_v3_guide_content_view, null)
        return view
    }

    private fun onGuideDismissClick(view: View?) {
        PixTracker.trackPixCodePopupClick()
        guideDialog?.dismiss()
    }

    fun dismissAll() {
        pixCodeDialog?.dismiss()
        guideDialog?.dismiss()
    }

    fun showGuide(context: Context?) {
        if (context == null) { return }
        // Prevents stacking a second drawer while one is open. A drawer that was closed earlier is
        // replaced by a new instance.
        if (guideDialog?.isShowing == true) { return }
        PixTracker.trackPixCodePopupShow()
        guideDialog = WalletDialog.createDrawer(context)
        val drawer = AppDrawerContent(context)
        drawer.addTitle().setText(context.getString(R.string.Fintech_Payment_payment_ctcm_Wfvp))
        drawer.addInsertView {
            createGuideContentView(context, it)
        }
        // 添加按钮
        val cancelBtnText = context.getString(R.string.Fintech_Payment_payment_NkJX_QsFi)
        // The button layout gets 47 dp, converted to pixels for this context. Its single button
        // only tracks the click and closes the drawer.
        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 47)).addWalletButton(cancelBtnText) {
            onGuideDismissClick(it)
        }
        guideDialog?.setContentView(drawer)
        guideDialog?.show()
    }

    fun show(
        activity: FragmentActivity?,
        action: CashierAction?,
        param: CashierParam?,
        uniqueId: String?
    ) {
        if (pixCodeDialog?.isVisible == true) {
            return
        }
        // If either argument is null, the previously built dialog, if any, is shown again
        // unchanged.
        if (action !=null && param != null) {
            pixCodeDialog = CashierPixCodeV3Dlg.newInstance(action, param, uniqueId)
        }
        if (activity != null && pixCodeDialog != null) {
            val fragmentManager = activity.supportFragmentManager
            pixCodeDialog?.show(fragmentManager, CashierPixCodeV3Dlg::class.java.simpleName)
        }
    }

}
