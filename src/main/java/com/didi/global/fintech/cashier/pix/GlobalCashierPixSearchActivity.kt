/*
 * Registers a routable screen that shows the pix search view inside the shared cashier layout and
 * drives it with GlobalCashierPixBankPresenter2, while intent parsing, presenter start-up, back
 * handling and insets come from BasePixPayActivity.
 */
package com.didi.global.fintech.cashier.pix

import android.view.ViewGroup
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.pix.base.BasePixPayActivity
import com.didi.global.fintech.cashier.pix.presenter.GlobalCashierPixBankPresenter2
import com.didi.global.fintech.cashier.pix.view.CashierPixSearchView
import cashier.presenter.contract.PixBankDialogView
import cashier.presenter.contract.PayRecordView
import cashier.view.ActivityResultHandler

/**
 * The router matches scheme, host and path together, so changing any part changes the route that
 * callers must use.
 */
@Router(scheme = "GlobalCashier", host = "pix", path = "/pix_search")
class GlobalCashierPixSearchActivity : BasePixPayActivity<PixBankDialogView, PayRecordView>(), ActivityResultHandler {
    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    override fun createPresenter(): PixBankDialogView {
        // The activity fills several roles, and getUniqueId stays null unless onParamInit has
        // already read its extra.
        return GlobalCashierPixBankPresenter2(this, this, this, getUniqueId(),this)
    }

    override fun createView(): PayRecordView {
        // The id must exist in the layout from getLayoutId, or the lookup yields null and
        // assigning it to this non-null val throws.
        val root: ViewGroup = findViewById(R.id.activity_cashier_root_view)
        return CashierPixSearchView(this, root)
    }
}
