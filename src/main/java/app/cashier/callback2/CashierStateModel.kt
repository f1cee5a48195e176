/*
 * Channel list of a cashier page: the third-party channel rows and the "all methods" entry, each
 * reporting the row that was tapped.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData

interface CashierStateModel : BaseCashierCallback {

    fun showAllMethod(subtitle: String?, click: (ChannelItemViewHolderData) -> Unit)

    /** Takes the "all methods" entry off the list. */
    fun clear()

    fun updateChannels(list: List<ChannelItemViewHolderData>?, click: (ChannelItemViewHolderData) -> Unit)
}
