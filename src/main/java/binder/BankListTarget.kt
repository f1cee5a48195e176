/*
 * A bank list part of the Pix pages: shows the banks given (each under its group) and reports
 * the bank tapped to the listener.
 */
package binder

import app.cashier.callback2.BaseCashierCallback
import app.cashier.callback2.PixBankListener
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface BankListTarget : BaseCashierCallback {

    fun setBankList(bankList: MutableList<PixBankData>)

    fun setListener(listener: PixBankListener)

    /** setBankList under the name the search page's suggestion binder calls it by (null rows dropped). */
    fun showBanks(banks: List<PixBankData?>) {
        setBankList(banks.filterNotNull().toMutableList())
    }
}
