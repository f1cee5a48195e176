/*
 * The confirm part of the Pix open-banking page: the chosen bank (a tap on its detail icon
 * reports it), the term lines with an explanation (a link line reports its url), the
 * confirmation rows (the editable one takes the CPF), the tip and the pay button.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.BankLinkItem
import com.didi.global.fintech.cashier.ui.viewholder.ConfirmItem
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixConfirmView : BaseCashierCallback {

    fun bindTerms(list: List<BankLinkItem?>?, content: String?)

    fun bindBank(data: PixBankData?)

    fun bindItems(items: List<ConfirmItem?>?)

    fun setBankSelectListener(listener: ((String) -> Unit)?)

    fun setBankClickListener(listener: ((PixBankData?) -> Unit)?)

    fun setItemClickListener(listener: (() -> Unit)?)

    fun setCpf(cpf: String)

    fun showTipsAndButton(payButtonText: String?, tips: String?)

    fun setPayClickListener(function: (() -> Unit)?)
}
