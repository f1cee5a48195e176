/*
 * Pix bank screen: it plugs a GlobalCashierPixBankPresenter and a PixBankView into the
 * BasePixPayActivity shell over the shared cashier layout. The base class calls these factory
 * methods, and the final result code is posted through PixBankStore under "pix_openbanking".
 */
package com.didi.global.fintech.cashier.pix

import android.view.View
import android.view.ViewGroup
import cashier.presenter.contract.CashierPayView
import cashier.presenter.contract.PixBankDialogView
import cashier.view.ActivityResultHandler
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.pix.base.BasePixPayActivity
import com.didi.global.fintech.cashier.pix.presenter.GlobalCashierPixBankPresenter
import com.didi.global.fintech.cashier.pix.view.PixBankView

@Router(scheme = "GlobalCashier", host = "pix", path = "/pix_bank")
class GlobalCashierPixBankActivity : BasePixPayActivity<PixBankDialogView, CashierPayView>(), ActivityResultHandler {

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    override fun createPresenter(): PixBankDialogView {
        // The activity fills four of the presenter's five constructor slots, and the fifth is this
        // screen's unique id.
        return GlobalCashierPixBankPresenter(this, this, this, getUniqueId(), this)
    }

    override fun createView(): CashierPayView {
        // The root view must already be inflated from getLayoutId's layout, or the cast to
        // ViewGroup fails.
        return PixBankView(this, findViewById<View>(R.id.activity_cashier_root_view) as ViewGroup)
    }

    override fun setResultCode(errno: Int) {
        PixBankStore.postResultAndFinish("pix_openbanking", errno)
    }
}
