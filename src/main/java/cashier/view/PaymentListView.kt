/*
 * Stateful view over PaymentListModel. It renders a list of payments, a single channel item that
 * may be null, or an explicit empty state.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData

import app.cashier.callback2.PaymentListModel

interface PaymentListView : StatefulView<PaymentListModel> {

    fun showPaymentList(list: List<BasicPayment>)

    fun showChannelItem(item: ChannelItemViewHolderData?)

    fun showEmpty()

}
