/*
 * The bank details part of the Pix open-banking page: the chosen bank (logo and name), its
 * description and sub-organisations, the term lines under it (a link line reports its url to the
 * item listener) and the pay button.
 */
package callback

import app.cashier.callback2.BaseCashierCallback
import com.didi.global.fintech.cashier.ui.viewholder.BankLinkItem
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixDetailsView : BaseCashierCallback {

    fun bind(data: PixBankData?)

    fun setPayButtonText(text: String?)

    fun setOnPayClickListener(onClick: (() -> Unit)?)

    fun showDetails(infoText: String?, detailsText: String?, items: List<String?>?)

    fun setItemSelectedListener(listener: ((String?) -> Unit)?)

    fun showTerms(items: List<BankLinkItem?>?)
}

/** The same part as the bank-details binder names it. */
typealias PixBankDetailsView = PixDetailsView
