/*
 * Handles the choose-installment cashier action by opening an installment page through the router
 * and feeding its result back into PixCreditVM. handle gets a Context from the lifecycle owner,
 * puts tracking fields into PlansInfoOmega, and starts the route with a result callback. The
 * callback later posts OnceValue updates to the view model scoped to the same ViewModelStoreOwner
 * given to handle. This is how the calling screen learns about refreshes and the chosen
 * installment count.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.drouter.router.RouterCallback
import com.didi.global.fintech.cashier.core.vm.PixCreditVM
import com.didi.global.fintech.cashier.core.vm.PlansInfoOmega
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.user.model.CashierParam
import cashier.handlers.InstallmentChoiceHandler
import app.once.OnceValue
import router.UrlRouter
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "choose_installment")
class ChooseInstallmentActionHandler : InstallmentChoiceHandler {
    override fun onDestroy() {

    }

    override fun handle(lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner, param: CashierParam?, uniqueId: String?, action: CashierAction?): Boolean {
        // A null action is still handled; only a non-null action that is not a choose-installment
        // action is declined.
        if (action != null && !action.chooseInstallment()) return false
        // Only a FragmentActivity, or a Fragment with a non-null context, can start the route. Any
        // other owner returns false.
        val context: Context = (lifecycleOwner as? FragmentActivity)
            ?: (lifecycleOwner as? Fragment)?.context
            ?: return false
        val omega = PlansInfoOmega().apply {
            productProcess = param?.getParam("product_process")
            resourceIdHf = param?.getParam("resource_id_hf")
            orderIdHf = param?.getParam("order_id_hf")
        }
        UrlRouter.route("GlobalCashier://core/installment")
            .putExtra("args_unique_id", uniqueId)
            .putExtra("args_param", param)
            .putExtra("type", "pix_credit_installment")
            .putExtra("omega", omega)
            .putExtra("token", action?.actionData?.queryDetailToken)
            .start(context, ChooseInstallmentResultCallback(viewModelStoreOwner))
        return true
    }

    /**
     * Keeps the ViewModelStoreOwner so the result reaches the same PixCreditVM instance the caller
     * uses.
     */
    private class ChooseInstallmentResultCallback(private val owner: ViewModelStoreOwner) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(code: Int, data: Intent?) {
            // A result without data carries no refresh flag or count, so nothing is posted.
            if (data == null) return
            if (data.getBooleanExtra("refresh", false)) {
                ViewModelProvider(owner).get(PixCreditVM::class.java).completeLiveData.value = OnceValue(Unit)
            }
            // Zero is the default when the extra is absent and means nothing is posted. For
            // example, installment_number 3 posts a BasicPayment with installmentNumber 3 and the
            // fixed channelId 226.
            val installmentCount = data.getIntExtra("installment_number", 0)
            if (installmentCount != 0) {
                // The refresh and installment updates are independent, so one result can post
                // both.
                ViewModelProvider(owner).get(PixCreditVM::class.java).basicPaymentLiveData.value =
                        OnceValue(BasicPayment().apply {
                            channelId = 226
                            extraInfo = Payment.ExtraInfo().apply {
                                this.installmentNumber = installmentCount
                            }
                        })
            }
        }
    }
}
