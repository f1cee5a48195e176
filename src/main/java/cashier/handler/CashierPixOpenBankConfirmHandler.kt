/*
 * Handles the Pix open-bank confirm action by starting an ActionInterceptor2 with a
 * PixConfirmInterceptor built from the action. It needs an activity from the lifecycle owner, an
 * action whose pixOpenBankConfirm() is true, and a non-null param. It returns false otherwise and
 * keeps the interceptor in a field until onDestroy.
 */
package cashier.handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.handlers.PixOpenBankingConfirmHandler
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PixConfirmInterceptor
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier")
class CashierPixOpenBankConfirmHandler : PixOpenBankingConfirmHandler {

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

        if (action?.pixOpenBankConfirm() != true) return false
        if (param == null) return false
        // The param is set and the field assigned before start runs, so the interceptor is already
        // held during its start.
        ActionInterceptor2(prdScene).also {
            it.setParam(param)
            interceptor = it
            it.start(activity, PixConfirmInterceptor(action))
        }
        return true
    }

    override fun onDestroy() {
        interceptor = null
    }

}
