/*
 * Handles the sign_up action by routing to a top-up page chosen by theme, always with request code
 * 10. It ignores the action and always returns true.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import cashier.handlers.SignUpHandler
import router.UrlRouter
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "sign_up")
class SignUpActionHandler : SignUpHandler {
    override fun handle(activity: FragmentActivity, action: CashierAction?): Boolean {
        // The latour theme picks one route, and every other theme picks the other. Both routes use
        // the same request code, so result handling does not depend on the theme.
        if (CashierFacade.getInstance().getTheme().latour()) {
            UrlRouter.route("99pay://one/dw_balance_top_up")
                .putExtra("DRouter_start_activity_request_code", 10)
                .start(activity)
        } else {
            UrlRouter.route("GuaranaOneTravel://one/payment_topup_channel")
                .putExtra("DRouter_start_activity_request_code", 10)
                .start(activity)
        }
        return true
    }

    override fun onDestroy() {

    }
}
