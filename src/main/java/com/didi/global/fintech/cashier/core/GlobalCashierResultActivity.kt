/*
 * Hosts the routed result screen, wiring a PaySuccessPresenter to a ResultCashierView built inside
 * the result root view. The activity passes itself to the presenter in several roles, along with
 * the launch parameters. Forwarded activity results are ignored. The screen returns result 0
 * through setResultCode after releasing the presenter, whatever code the caller passes in, and
 * then closes.
 */
package com.didi.global.fintech.cashier.core

import android.content.Intent
import android.view.ViewGroup
import cashier.view.ActivityResultHandler
import cashier.view.CashierViewHolderCallback
import cashier.view.SuccessView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.presenter.PaySuccessPresenter
import com.didi.global.fintech.cashier.core.view.ResultCashierView

@Router(scheme = "GlobalCashier", path = "/result", host = "core")
class GlobalCashierResultActivity: BaseCashierActivity<CashierViewHolderCallback, SuccessView>(), ActivityResultHandler {

    override fun getLayoutId() = R.layout.activity_global_cashier_result

    override fun createPresenter(): CashierViewHolderCallback {
        return PaySuccessPresenter(this, this, this, uniqueId, this)
    }

    override fun createView(): SuccessView {
        val root = findViewById<ViewGroup>(R.id.activity_result_root_view)
        return ResultCashierView(this, root)
    }

    override fun startForResult(intent: Intent, requestCode: Int) {
    }

    override fun onResultIntent(resultIntent: Intent?) {
    }

    override fun setResultCode(resultCode: Int) {
        presenter?.release()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The empty override swallows back presses, so the back key never leaves this screen.
     */
    override fun onBackPressed() {
    }
}
