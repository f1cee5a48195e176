/*
 * The long bank list of the Pix bank page: shows the banks given (each under its group) and
 * answers the section titles, reports the bank tapped to the listener, scrolls to a section and
 * shows a delayed tooltip on the first row.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

interface PixBankListView : BaseCashierCallback {

    fun setBankList(list: List<PixBankData>): List<String>

    fun setOnBankClickListener(listener: PixBankListener)

    fun showTooltipDelayed(text: String?)

    fun scrollToSection(section: String)
}
