/*
 * Starts a channel re-sign flow for a cashier action flagged as an expired signing, and later
 * publishes a successful result to two view models scoped to the given store owner. handle gets
 * both view models, passes a listener holding them to ChannelSignMgr.doSign and returns true at
 * once; the outcome arrives afterwards through the listener's callback.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.base.sign.SignResultData
import com.didi.global.fintech.cashier.base.sign.SignResultVM
import com.didi.global.fintech.cashier.core.vm.SignVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.CreditCardConstant
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "expire_resign")
class ExpireResignActionHandler : cashier.handlers.ExpireResignHandler {

    /**
     * Keeps both view models so the asynchronous sign callback can still reach them after handle
     * has returned.
     */
    private class ExpireResignSignListener(
        private val signResultVM: SignResultVM, private val signVM: SignVM
    ) : ChannelSignMgr.OnChannelSignListener() {
        override fun onResult(
            action: String, result: ResultTipDataFactory.ResultTipData
        ) {
            // Only a "sign" action with status 0 is forwarded; any other action or status is
            // dropped, and neither view model hears about it.
            if ("sign" == action && result.status == 0) {
                val data = SignResultData(
                    CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER, result.channelId, isReSignFlag = true
                )
                // Both view models receive the same SignResultData instance, flagged as a re-sign.
                signResultVM.postResult(data)
                signVM.postResult(data)
            }
        }
    }

    override fun handle(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        data: CashierAction?
    ): Boolean {
        if (data?.resignExpire() == true && data.actionData != null) {
            // Gives a non-null local copy of the property already checked above.
            val actionData = data.actionData ?: return false

            // Asking the same store owner returns the view model instances that other users of
            // that owner share.
            val signResultVM =
                ViewModelProvider(viewModelStoreOwner).get(SignResultVM::class.java)
            val signVM = ViewModelProvider(viewModelStoreOwner).get(SignVM::class.java)

            ChannelSignMgr.doSign(
                activity,
                actionData.channelId,
                31,
                actionData.signExtraInfo,
                actionData.bizScope,
                listener = ExpireResignSignListener(signResultVM, signVM)
            )
            return true
        }

        return false
    }

    override fun onDestroy() {
    }
}
