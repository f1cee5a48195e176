/*
 * Adds no members; it only gives IGlobalCashierPayPresenter a Pix-specific type name.
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter

interface PixPayPresenter : IGlobalCashierPayPresenter{
}
