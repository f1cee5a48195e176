/*
 * Stateless predicates over cashier actions and channel items: they detect unlock-card actions
 * that carry a non-empty URL, and a fixed set of channel ids.
 */
package app.cashier3

import android.text.TextUtils
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData

object CashierActionChecker {
    fun isUnlockCardAction(action: CashierAction?): Boolean {
        // Both parts must hold, so an "unlock_card" action whose URL is null or empty still gives
        // false.
        return action != null && TextUtils.equals(action.action, "unlock_card")
                && !TextUtils.isEmpty(action.actionData?.url)
    }

    fun isUnlockCardChannel(item: ChannelItemViewHolderData): Boolean {
        // Applies the same unlock-card test to the item's selected action, and only when the
        // channel id is 150; a null anywhere along the chain gives false.
        return item.channelId == 150
                && TextUtils.equals(item.payment?.selectAction?.action, "unlock_card")
                && !TextUtils.isEmpty(item.payment?.selectAction?.actionData?.url)
    }

    fun isSpecialChannel(channelId: Int?): Boolean {
        return channelId != null && (channelId == 190 || channelId == 261 || channelId == 229)
    }

}
