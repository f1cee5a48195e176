/*
 * Pix confirm screen: it pairs a PixOpenBankPresenter with a PixCommonView in the
 * BasePixPayActivity shell over the shared cashier layout. Unlike its sibling pix screens, it
 * leaves setResultCode to the base class.
 */
package com.didi.global.fintech.cashier.pix

import android.view.View
import android.view.ViewGroup
import cashier.presenter.contract.CashierPayPresenterView
import cashier.presenter.contract.PixBankListView
import cashier.view.ActivityResultHandler
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.pix.base.BasePixPayActivity
import com.didi.global.fintech.cashier.pix.presenter.PixOpenBankPresenter
import com.didi.global.fintech.cashier.pix.view.PixCommonView

@Router(scheme = "GlobalCashier", host = "pix", path = "/pix_confirm")
class GlobalCashierPixConfirmActivity : BasePixPayActivity<PixBankListView, CashierPayPresenterView>(), ActivityResultHandler {

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    override fun createPresenter(): PixBankListView {
        return PixOpenBankPresenter(this, this, this, getUniqueId(), this)
    }

    /**
     * The view wraps the root ViewGroup found in the layout from getLayoutId, so that layout has
     * to be set before this runs.
     */
    override fun createView(): CashierPayPresenterView {
        return PixCommonView(this, findViewById<View>(R.id.activity_cashier_root_view) as ViewGroup)
    }
}
