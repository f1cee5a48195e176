/*
 * Extends CashierDialogListener with calls to show a bank at a list position, select a bank, and
 * clear the selection.
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

// Pix银行选择弹框接口定义
interface PixBankDialogView : CashierDialogListener{
    fun showBankItem(bank: PixBankData?, position: Int)
    fun selectBank(bank: PixBankData?)
    fun clearSelection()
}
