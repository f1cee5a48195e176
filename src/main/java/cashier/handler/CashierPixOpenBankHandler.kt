/*
 * Handles the Pix open-bank action with the same activity, action and param checks as the other
 * Pix handlers. It then writes two bank codes to PixBankStore and starts an ActionInterceptor2
 * with a PixBankInterceptor.
 */
package cashier.handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.handlers.PixOpenBankingHandler
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PixBankInterceptor
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier")
class CashierPixOpenBankHandler : PixOpenBankingHandler {

    private var interceptor: ActionInterceptor2? = null

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        prdScene: String?
    ): Boolean {
        val activity = when (lifecycleOwner) {
            is FragmentActivity -> lifecycleOwner
            is Fragment -> lifecycleOwner.activity ?: return false
            else -> return false
        }

        if (action?.pixOpenBank() != true) return false
        if (param == null) return false
        ActionInterceptor2(prdScene).also {
            it.setParam(param)
            interceptor = it
        }
        // Both store writes happen before start. The selected code is the action data's productId
        // and becomes null when actionData is null.
        PixBankStore.selectedBankCode = action.actionData?.productId
        PixBankStore.pendingBankCode = param.bankCode
        // The field was assigned just above, so this safe call reaches start on every path that
        // gets this far.
        interceptor?.start(activity, PixBankInterceptor(action))
        return true
    }

    override fun onDestroy() {
        interceptor = null
    }

}
