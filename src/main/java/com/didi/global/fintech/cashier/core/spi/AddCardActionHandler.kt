/*
 * Handles the add-card action, registered under the alias add_card. Under the latour theme it
 * routes to a fixed add-card page. Otherwise it builds an AddCardParam and either opens a sign
 * list, whose result is posted to a shared SignResultVM, or starts the card API's add-card
 * activity. Every branch returns true.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.base.sign.SignResultData
import com.didi.global.fintech.cashier.base.sign.SignResultVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import cashier.handlers.AddCardHandler
import router.UrlRouter
import serviceannotation.ServiceAlias
import app.analytics2.EventTracker

@ServiceAlias(alias = "add_card")
class AddCardActionHandler : AddCardHandler {

    override fun handle(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
    ): Boolean {
        // The latour route ignores the action and the param entirely and starts with request code
        // 1.
        if (CashierFacade.getInstance().getTheme().latour()) {
            UrlRouter.route("99pay://one/add_credit_card")
                .putExtra("DRouter_start_activity_request_code", 1)
                .start(activity)
        } else {
            val actionData = action?.actionData
            // The product id, app id and market extension come from actionData, and extra keys
            // come from param. Any of them may be null, and the factory substitutes defaults.
            val addParam = AddCardParamFactory.buildAddCardParam(actionData?.productId,
                actionData?.appId, actionData?.marketExt, param?.extraParams)
            val addInfo = actionData?.addPaymentInfo

            // The sign list opens only when addPaymentInfo is present and its flag is true. A null
            // flag falls through to the plain add-card activity.
            if (addInfo?.isJumpToDetails == true) {
                // The ViewModel is scoped to viewModelStoreOwner, so observers sharing that owner
                // receive the posted sign result.
                val vm = ViewModelProvider(viewModelStoreOwner).get(SignResultVM::class.java)
                var fromChannel = CreditCardConstant.FROM_CASHIER_ADD_NUBANK
                // A null bizType keeps the default channel. "TRAVEL" selects the travel channel,
                // and any other non-null value selects the food channel.
                action?.actionData?.bizType?.let {
                    fromChannel = when (it) {
                        "TRAVEL" -> CreditCardConstant.FROM_TRAVEL_CASHIER
                        else -> CreditCardConstant.FROM_FOOD_CASHIER
                    }
                }
                // The drawer style is used under the soda99 theme and the page style otherwise. A
                // missing signExtraInfo is sent as an empty string.
                SignNavigator.openSignList(activity, fromChannel, addInfo.items, addInfo.signExtraInfo ?: "", addParam,
                    showStyle = (if (CashierFacade.getInstance().getTheme().soda99()) SignListShowStyle.DRAWER else SignListShowStyle.PAGE).style) { type, data ->
                    val resultData = SignResultData(
                        type,
                        if (CreditCardConstant.SIGN_TYPE_NUBANK == type) 229 else data.getIntExtra("channel_id", 150),
                        data.getStringExtra("card_index"),
                        data.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE),
                        data.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX))
                    // In the result, the channel id is fixed at 229 for the matching sign type;
                    // otherwise it is read from the channel_id extra, defaulting to 150.
                    vm.postResult(resultData)
                }
                return true
            }
            // This event is tracked only on the plain add-card path, not on the sign-list path.
            EventTracker.getInstance().trackEvent("add_card")
            DidiCreditCardFactory.createGlobalCreditCardApi()
                .startAddCreditCardActivity(activity, 1, addParam)
        }
        return true
    }

    override fun onDestroy() {

    }
}
