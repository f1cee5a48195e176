/*
 * Presenter contract that adds an onStart hook to IGlobalCashierPayPresenter.
 */
package cashier.view

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter

interface PresenterLifecycle : IGlobalCashierPayPresenter {
    fun onStart()
}
