/*
 * Extends CashierDialogListener with calls to take a possibly null selected bank, dismiss loading,
 * and show a nullable error.
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixBankSelectView :CashierDialogListener {
    fun onBankSelected(pixBankData: PixBankData?)
    fun dismissLoading()
    fun showError(errorMsg: String?)
}
