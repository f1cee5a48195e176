/*
 * Handles the confirm-installment action by showing a web popup and recording installment state in
 * PixCreditVM. handle marks the view model as enabled, puts the action URL (with common parameters
 * added) inside a popup deep link, and chooses a show strategy. In the non-direct case it stores
 * pendingCount, which PixCreditJsBridge.getInstallmentPeriod later returns to the page.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.vm.PixCreditVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import cashier.handlers.ConfirmInstallmentHandler
import org.json.JSONObject
import router.UrlRouter
import serviceannotation.ServiceAlias
import cashier.track.CashierTracker2
import app.cashier3.WebUrlBuilder

@ServiceAlias(alias = "confirm_installment")
class ConfirmInstallmentActionHandler: ConfirmInstallmentHandler {
    override fun onDestroy() {

    }

    override fun handle(lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner, param: CashierParam?, uniqueId: String?, action: CashierAction?): Boolean {
        // A null action passes this check, as in the choose-installment handler.
        if (action != null && !action.confirmInstallment()) return false
        // A direct confirmation is shown at most once per view model, because the enabled flag set
        // below makes later direct calls return early.
        if (action?.actionData?.run { pixCreditConfirmDirect } == true) {
            if (ViewModelProvider(viewModelStoreOwner).get(PixCreditVM::class.java).enabled) return true // 已开通就不需要再次弹出了
        }
        // enabled is set before the context check, so it stays true even if handle then returns
        // false.
        ViewModelProvider(viewModelStoreOwner).get(PixCreditVM::class.java).enabled = true
        val context: Context = (lifecycleOwner as? FragmentActivity)
            ?: (lifecycleOwner as? Fragment)?.context
            ?: return false
        val pConfirmUrl = WebUrlBuilder.appendCommonParams(action?.actionData?.url, context)
        val builder = Uri.parse("com.didi://wallet/show_web_popup").buildUpon()
        builder.appendQueryParameter("web_url", pConfirmUrl)
            .appendQueryParameter("cache_enable", "1")
        if (action?.actionData?.pixCreditConfirmDirect == true) {
            builder.appendQueryParameter("show_strategy", "1")
        } else {
            // js_params embeds a call with a JSON argument; for example, installmentNumber 6 gives
            // listenNativeMessage({"period":6}).
            builder.appendQueryParameter("show_strategy", "0")
                .appendQueryParameter("js_params", "listenNativeMessage(${JSONObject().apply {
                    put("period", action?.actionData?.installmentNumber ?: 0)
                }})")
            // The page reads this count back through the bridge; the direct path leaves
            // pendingCount unchanged.
            ViewModelProvider(viewModelStoreOwner).get(PixCreditVM::class.java).pendingCount = action?.actionData?.installmentNumber ?: 0
            CashierTracker2.reportEvent("fin_pix_credit_installment_plan_popup_sw")
        }
        UrlRouter.route(builder.build().toString()).start(context)
        return true
    }

    companion object ConfirmInstallmentCompanion
}
