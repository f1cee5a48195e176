/*
 * Adds no members, so every CashierBaseView is exactly a CashierDialogListener and therefore a
 * CashierPageView.
 */
package cashier.presenter.contract

interface CashierBaseView : CashierDialogListener
