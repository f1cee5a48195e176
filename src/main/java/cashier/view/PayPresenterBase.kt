/*
 * Extension of IGlobalCashierPayPresenter that adds no members of its own.
 */
package cashier.view

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter

interface PayPresenterBase: IGlobalCashierPayPresenter {
}
