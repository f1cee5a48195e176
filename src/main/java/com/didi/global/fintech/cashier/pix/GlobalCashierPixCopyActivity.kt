/*
 * Pix copy-code screen: it builds a GlobalCashierPixCopyPresenter and a PixCopyView on the
 * BasePixPayActivity shell. When a result arrives, it reports success or failure to
 * CashierTracker2 and then posts the errno through PixBankStore under "pix_code".
 */
package com.didi.global.fintech.cashier.pix

import android.view.View
import android.view.ViewGroup
import cashier.presenter.contract.CashierBaseView
import cashier.presenter.contract.PayStateView
import cashier.track.CashierTracker2
import cashier.view.ActivityResultHandler
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.pix.base.BasePixPayActivity
import com.didi.global.fintech.cashier.pix.presenter.GlobalCashierPixCopyPresenter
import com.didi.global.fintech.cashier.pix.view.PixCopyView

@Router(scheme = "GlobalCashier", host = "pix", path = "/pix_copy")
class GlobalCashierPixCopyActivity : BasePixPayActivity<CashierBaseView, PayStateView>(), ActivityResultHandler {
    override fun getLayoutId(): Int = R.layout.activity_global_cashier_main

    override fun createPresenter(): CashierBaseView = GlobalCashierPixCopyPresenter(this, this, this, getUniqueId(), this)

    override fun createView(): PayStateView = PixCopyView(this, findViewById<View>(R.id.activity_cashier_root_view) as ViewGroup)

    override fun setResultCode(errno: Int) {
        // Only errno 1 counts as success here, so errno 0, -1 or 2 is each reported as a failure,
        // but the raw errno is still posted below either way.
        if (errno == 1) {
            CashierTracker2.reportActionSuccess("pix_code")
        } else {
            CashierTracker2.reportActionFail("pix_code")
        }
        PixBankStore.postResultAndFinish("pix_code", errno)
    }
}
