/*
 * Handles the update-card-info cashier action by opening the global add-credit-card screen,
 * prefilled from the action data. updateCardInfo checks the owner type and the action, then builds
 * an AddCardParam from actionData and the CashierTracker ids. It then starts the card activity
 * from the owner, whether that is an activity or a fragment.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import cashier.handlers.UpdateCardInfoHandler
import serviceannotation.ServiceAlias
import cashier.track.CashierTracker

@ServiceAlias(alias = "cashier_update_card_info")
class UpdateCardInfoActionHandler : UpdateCardInfoHandler {
    override fun onDestroy() {

    }

    override fun updateCardInfo(lifecycleOwner: LifecycleOwner, action: CashierAction?): Boolean {
        // Only activities and fragments can start the card screen; any other owner returns false
        // before the action is read.
        if (lifecycleOwner !is FragmentActivity && lifecycleOwner !is Fragment) return false
        // After this line action is non-null, which is why action.updateCardInfo() needs no safe
        // call.
        val actionData = action?.actionData ?: return false
        if (action.updateCardInfo()) {
            val addCardParam = DidiGlobalAddCardData.AddCardParam().apply {
                bindType = 4
                isSignAfterOrder = true
                productLine = actionData.productId ?: ""
                // orderId is left null, while the omega fields still carry the tracker's order and
                // trade ids.
                orderId = null
                omegaOrderId = CashierTracker.getOrderId()
                omegaOutTradeId = CashierTracker.getOutTradeId()
                cardNo = actionData.cardNo ?: ""
                cardIndex = actionData.cardIndex
                bankCardType = actionData.bankCardType
                needCancelOldSignCard = actionData.needCancelSignCard
                channelId = actionData.channelId
            }
            // Two branches are needed because the smart cast selects a different
            // startAddCreditCardActivity overload for an activity and for a fragment. Both pass
            // the same request code and param.
            if (lifecycleOwner is FragmentActivity) {
                DidiCreditCardFactory.createGlobalCreditCardApi()
                    .startAddCreditCardActivity(
                        lifecycleOwner,
                        2,
                        addCardParam
                    )
            } else if (lifecycleOwner is Fragment) {
                DidiCreditCardFactory.createGlobalCreditCardApi()
                    .startAddCreditCardActivity(
                        lifecycleOwner,
                        2,
                        addCardParam
                    )
            }
            return true
        }
        return false
    }
}
