/*
 * Applies a channel's payment result to its rows of the estimate list: the channel has just been
 * used, so its rows count as signed (recommended), which is what lets the re-selected row combine
 * with a host item (PayMethodUtils.isHostGuestMatch).
 */
package cashier.handler

import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData

object PayItemHandler {

    fun handle(item: PayMethodItemData) {
        item.signed = 1
    }
}
