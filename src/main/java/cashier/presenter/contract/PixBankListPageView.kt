/*
 * Extends CashierDialogListener with callbacks for an empty bank list, a possibly null selected
 * bank, a nullable error message, and dismissal.
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

/**
 * Pix 银行列表弹窗相关行为
 */
interface PixBankListPageView : CashierDialogListener {
    fun showEmptyBanks()
    fun onBankSelected(data: PixBankData?)
    fun showErrorMessage(message: String?)
    fun dismissDialog()
}
