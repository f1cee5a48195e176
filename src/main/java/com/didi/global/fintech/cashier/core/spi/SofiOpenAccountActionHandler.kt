/*
 * Handles the sofi_open_account action by routing to the page named in the action data. A context
 * is resolved first from an activity or an attached fragment. Navigation happens only when the
 * action is flagged for account opening and carries data.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import cashier.handlers.SofiOpenAccountHandler
import router.UrlRouter
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "sofi_open_account")
class SofiOpenAccountActionHandler : SofiOpenAccountHandler {
    override fun handle(lifecycleOwner: LifecycleOwner, action: CashierAction?): Boolean {
        // A fragment without a context returns false even before the action is examined.
        val context: Context = if (lifecycleOwner is FragmentActivity) {
            lifecycleOwner
        } else {
            (lifecycleOwner as? Fragment)?.context ?: return false
        }
        // The smart cast after the == true check makes action non-null inside the block. A null
        // actionData falls through to false.
        if (action?.openSofiAccount() == true) {
            action.actionData?.let {
                UrlRouter.route(it.router).start(context)
                return true
            }
        }
        return false
    }

    override fun onDestroy() {

    }
}
