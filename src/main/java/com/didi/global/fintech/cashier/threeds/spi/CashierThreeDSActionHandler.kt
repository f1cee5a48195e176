/*
 * Handles the "three_ds" action, which the registry hands the view-model owner as well. Its data
 * carries the same session id, 3DS channel and CVV card fields as "three_ds_v2", so it runs the
 * same verification through CashierThreeDSHandler, whose outcomes reach the owner when it
 * implements ThreeDsCallback.
 */
package com.didi.global.fintech.cashier.threeds.spi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.handlers.ThreeDsHandler
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

class CashierThreeDSActionHandler : ThreeDsHandler {

    private val handler = CashierThreeDSHandler()

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?
    ): Boolean {
        if (action?.action != "three_ds") return false
        return handler.handle(lifecycleOwner, action.copy(action = "three_ds_v2"), param, null)
    }

    override fun onDestroy() {
        handler.onDestroy()
    }
}
