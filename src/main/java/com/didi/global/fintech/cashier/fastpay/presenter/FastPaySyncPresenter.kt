/*
 * Presenter of the transparent fast-pay sync page: it runs the cashier's synchronous pay flow for
 * the page's cashier param and ends the page with the outcome's status code (1 success, 2 pending,
 * 3 fail, 4 cancel) through the page's ActivityResultHandler. The page's 3DS and multi-verify
 * callbacks go on to the sync presenter, and a close_cashier report (1 success, else 2) ends the
 * page with the result of that code. The random-pay verification's answer (showError) pays again
 * when it passed (0); any other code ends the page with the failed random-verify result.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.result.CPayResultFactory
import cashier.view.ActivityResultHandler
import cashier.view.ErrorView
import cashier.view.PageChangeCallback
import cashier.view.ThreeDsCallback
import cashier.view.ThreeDsVerifyCallback
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.CashierSyncPresenter
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import fastpay.contract.CashierPayPresenter

class FastPaySyncPresenter private constructor(
    private val handler: ActivityResultHandler,
    private val sync: CashierSyncPresenter
) : CashierPayPresenter, IGlobalCashierPayPresenter by sync, ThreeDsCallback by sync,
    ThreeDsVerifyCallback by sync, PageChangeCallback, ErrorView {

    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        handler: ActivityResultHandler
    ) : this(handler, CashierSyncPresenter(
        context, lifecycleOwner, viewModelStoreOwner, CashierPayScene.FAST_PAY.name4UT,
        object : PayResultCallback {
            override fun onPayResult(result: CPayResult) {
                handler.setResultCode(result.payStatus.value)
            }
        }
    ))

    override fun onPageChanged(pageIndex: Int) {
        handler.setResultCode(CPayResultFactory.resultFromCode(pageIndex).payStatus.value)
    }

    override fun showError(code: Int, message: String?) {
        if (code == 0) {
            sync.prepay()
        } else {
            val result = CPayResultFactory.failRandomVerify(sync.getCashierContext(), code, message)
            handler.setResultCode(result.payStatus.value)
        }
    }
}
