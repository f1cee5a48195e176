/*
 * Shows the policy screen through a PolicyPresenter and a PolicyView built on the shared main
 * cashier layout. The base activity obtains both from createPresenter and createView. This class
 * only adds insets handling and replaces back handling.
 */
package com.didi.global.fintech.cashier.core

import android.os.Bundle
import android.widget.FrameLayout
import cashier.ui.CashierViewUtils
import cashier.view.PayInfoView
import cashier.view.PresenterRefresh
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.presenter.PolicyPresenter
import com.didi.global.fintech.cashier.core.view.PolicyView

@Router(scheme = "GlobalCashier", host = "core", path = "/policy")
class GlobalCashierPolicyActivity : BaseCashierActivity<PresenterRefresh, PayInfoView>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_main
    }

    /**
     * Back does not take the default path. It only asks the presenter to show the "key" message.
     */
    override fun onBackPressed() {
        presenter?.showMessage("key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = findViewById<FrameLayout>(R.id.activity_cashier_root_view)
        CashierViewUtils.installInsetsListener(rootView)
    }

    override fun createPresenter(): PresenterRefresh {
        return PolicyPresenter(this, this, this, uniqueId)
    }

    override fun createView(): PayInfoView {
        // The view binds to the same root view that onCreate gives the insets listener.
        return PolicyView(this, findViewById(R.id.activity_cashier_root_view))
    }
}
