/*
 * Interface that adds no members to IGlobalCashierPayPresenter, used within the FastPay package.
 */
package fastpay.contract

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter

interface CashierPayPresenter : IGlobalCashierPayPresenter {
}
