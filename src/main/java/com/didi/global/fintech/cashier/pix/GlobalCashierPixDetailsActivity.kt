/*
 * Pix bank details screen: it reads the selected bank item from the launching intent and hands it
 * to a PixBankDetailsPresenter, which drives a CashierPixCommonView in the BasePixPayActivity
 * shell. The item is stored in onParamInit and passed on in applyArguments, so that hand-off
 * relies on onParamInit having run first.
 */
package com.didi.global.fintech.cashier.pix

import android.view.View
import android.view.ViewGroup
import cashier.presenter.contract.PayPresenterView
import cashier.presenter.contract.PixBankSelectView
import cashier.view.ActivityResultHandler
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.pix.base.BasePixPayActivity
import com.didi.global.fintech.cashier.pix.presenter.PixBankDetailsPresenter
import com.didi.global.fintech.cashier.pix.view.CashierPixCommonView
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

@Router(scheme = "GlobalCashier", host = "pix", path = "/pix_details")
class GlobalCashierPixDetailsActivity : BasePixPayActivity<PixBankSelectView, PayPresenterView>(), ActivityResultHandler {

    private var pixBankData: PixBankData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    override fun onParamInit() {
        super.onParamInit()
        // A missing "args_pix_item" extra gives null, and a value of another type makes the cast
        // throw.
        pixBankData = intent.getSerializableExtra("args_pix_item") as PixBankData?
    }

    override fun applyArguments() {
        super.applyArguments()
        // The bank item is forwarded even when it is null, and nothing happens if no presenter
        // exists yet.
        getPresenter()?.apply {
            onBankSelected(pixBankData)
        }
    }

    override fun createPresenter(): PixBankSelectView {
        return PixBankDetailsPresenter(this, this, this, getUniqueId(), this)
    }

    override fun createView(): PayPresenterView {
        return CashierPixCommonView(this, findViewById<View>(R.id.activity_cashier_root_view) as ViewGroup)
    }

}
