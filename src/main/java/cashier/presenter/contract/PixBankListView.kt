/*
 * The Pix open-banking confirm page's presenter as its confirm binder calls it: the pay button
 * (showEmptyBanks: prepay with the CPF), the CPF row (dismissDialog: the CPF drawer), a term link
 * (showErrorMessage: open its url) and the bank's detail icon (onBankSelected).
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixBankListView : CashierDialogListener {
    fun onBankSelected(data: PixBankData?)
    fun dismissDialog()
    fun showEmptyBanks()
    fun showErrorMessage(url: String?)
}
