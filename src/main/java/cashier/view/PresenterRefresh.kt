/*
 * Presenter contract that adds an onRefresh hook to IGlobalCashierPayPresenter.
 */
package cashier.view

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter

interface PresenterRefresh: IGlobalCashierPayPresenter {

    fun onRefresh()

    /** The page's message (its back key hands "key"). */
    fun showMessage(message: String?)
}
