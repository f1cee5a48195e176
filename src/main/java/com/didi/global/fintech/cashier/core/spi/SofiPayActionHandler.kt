/*
 * Handles the sofi_pay action. It checks that the action exists, carries data and is flagged
 * sofiPay, then resolves a FragmentActivity. It sets the enabled flag on a SofiPayActionVM scoped
 * to viewModelStoreOwner and then routes to the action's innerScheme URL with an extra query
 * parameter.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.vm.SofiPayActionVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import cashier.handlers.SofiPayHandler
import app.cashier3.WebUrlBuilder
import router.UrlRouter
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "sofi_pay")
class SofiPayActionHandler : SofiPayHandler {
    override fun handle(lifecycleOwner: LifecycleOwner,
                        viewModelStoreOwner: ViewModelStoreOwner,
                        action: CashierAction?): Boolean {
        // The guards run in order: a null action, then null actionData, then a non-sofiPay flag.
        // Each returns false before the activity is resolved.
        action ?: return false
        val actionData = action.actionData ?: return false
        if (!action.sofiPay()) {
            return false
        }
        val activity = if (lifecycleOwner is FragmentActivity) {
            lifecycleOwner
        } else {
            (lifecycleOwner as? Fragment)?.activity ?: return false
        }

        val url = actionData.innerScheme
        val actionVM = ViewModelProvider(viewModelStoreOwner).get(SofiPayActionVM::class.java)
        // The flag is set before navigation starts, so it is already true for any observer of this
        // ViewModel while the routed page is open.
        actionVM.enabled = true
        // innerScheme is extended with kyc_source=3 before routing.
        UrlRouter.route(
            WebUrlBuilder.buildUrlWithParams(url, mapOf("kyc_source" to "3")
        )).start(activity)
        return true
    }

    override fun onDestroy() {

    }
}
