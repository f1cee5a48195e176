/*
 * Passes every item of the state whose channel id matches to PayItemHandler, in list order; a null
 * state or item list does nothing.
 */
package cashier.paymethod.report

import cashier.handler.PayItemHandler
import cashier.payment.PayMethodState

object ChannelItemProcessor {

    fun processItemsByChannel(state: PayMethodState?, channelId: Int, tag: String?) {
        state?.items?.filter { it.channelId == channelId }?.forEach { PayItemHandler.handle(it) }
    }

}
