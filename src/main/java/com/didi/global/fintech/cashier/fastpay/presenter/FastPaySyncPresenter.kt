/*
 * Presenter of the transparent fast-pay sync page: it runs the cashier's synchronous pay flow for
 * the page's cashier param and ends the page with the outcome's status code (1 success, 2 pending,
 * 3 fail, 4 cancel) through the page's ActivityResultHandler.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.view.ActivityResultHandler
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.CashierSyncPresenter
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import fastpay.contract.CashierPayPresenter

class FastPaySyncPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    handler: ActivityResultHandler
) : CashierPayPresenter, IGlobalCashierPayPresenter by CashierSyncPresenter(
    context, lifecycleOwner, viewModelStoreOwner, CashierPayScene.FAST_PAY.name4UT,
    object : PayResultCallback {
        override fun onPayResult(result: CPayResult) {
            handler.setResultCode(result.payStatus.value)
        }
    }
)
