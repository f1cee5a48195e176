/*
 * Sends a Pix cashier action to one of several code screens, chosen by the action's pix version
 * string. The handler first gets a FragmentActivity from the lifecycle owner. It then requires a
 * Pix action and a non-null param, and returns false with nothing shown if any check fails.
 * Version "1" starts an ActionInterceptor2 and keeps it in a field until onDestroy. Every other
 * version shows a dialog or launches a fragment and keeps no state.
 */
package cashier.handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.handlers.PixCodeHandler
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PixCopyRouterAdapter
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.GlobalCashierPixDialog
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixDialogView
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayDlg
import com.didi.global.fintech.cashier.pix.v3.CashierPixCodeV3Fragment
import com.didi.global.fintech.cashier.pix.v4.CashierPixCodeV4Dlg
import com.didi.global.fintech.cashier.pix.v5.CashierPixCodeV5Dlg
import com.didi.global.fintech.cashier.pix.v6.CashierPixCodeV6Dlg
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.ut.log.FinLogUT
import serviceannotation.ServiceAlias

/**
 * Opens the Pix code page that matches the action's pix version.
 */
@ServiceAlias(alias = "cashier")
class CashierPixVersionHandler : PixCodeHandler {

    /**
     * Holds the version "1" interceptor after handle returns; onDestroy sets it back to null.
     */
    private var interceptor: ActionInterceptor2? = null

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        prdScene: String?
    ): Boolean {
        // A Fragment counts only while attached to an activity; a detached Fragment or any other
        // owner type returns false before the action is checked.
        val activity = when (lifecycleOwner) {
            is FragmentActivity -> lifecycleOwner
            is Fragment -> lifecycleOwner.activity ?: return false
            else -> return false
        }
        // The != true test rejects a null action and a null or false pix() alike, and smart-casts
        // action to non-null below.
        if (action?.pix() != true) return false
        if (param == null) return false

        // A null version is logged as the literal "else", matching the fallback branch it will
        // take.
        FinLogUT.logInfo("CashierPixCopyCodeVersion", action.pixVersion() ?: "else")
        return when (action.pixVersion()) {
            "1" -> ActionInterceptor2(prdScene).also {
                it.setParam(param)
                interceptor = it
                it.start(activity, PixCopyRouterAdapter(action))
            }.let { true }
            "2" -> {
                GlobalCashierPixPrePayDlg.newInstance(
                    action,
                    param,
                    prdScene
                ).show(activity.supportFragmentManager, GlobalCashierPixPrePayDlg::class.java.simpleName)
                true
            }
            "3" -> {
                param ?: return false
                // Version "3" opens a fragment through its launcher rather than a dialog.
                CashierPixCodeV3Fragment.launch(
                    activity,
                    action,
                    param,
                    prdScene
                )
                true
            }
            "4" -> {
                param ?: return false
                // Each dialog is tagged with its class simple name, e.g. "CashierPixCodeV4Dlg" for
                // version "4".
                CashierPixCodeV4Dlg.newInstance(
                    action,
                    param,
                    prdScene
                ).show(activity.supportFragmentManager, CashierPixCodeV4Dlg::class.java.simpleName)
                true
            }
            "5" -> {
                param ?: return false
                CashierPixCodeV5Dlg.newInstance(
                    action,
                    param,
                    prdScene
                ).show(activity.supportFragmentManager, CashierPixCodeV5Dlg::class.java.simpleName)
                true
            }
            "6" -> {
                param ?: return false
                CashierPixCodeV6Dlg.newInstance(
                    action,
                    param,
                    prdScene
                ).show(activity.supportFragmentManager, CashierPixCodeV6Dlg::class.java.simpleName)
                true
            }
            else -> {
                // A null version or any value outside "1" to "6" (for example "01") ends here,
                // shows the Normal-type dialog and still returns true.
                GlobalCashierPixDialog.newInstance(
                    IGlobalCashierPixDialogView.Type.Normal,
                    action,
                    param,
                    prdScene
                ).show(activity.supportFragmentManager, GlobalCashierPixDialog::class.java.simpleName)
                true
            }
        }
    }

    /**
     * Clears only the interceptor reference; dialogs and fragments already shown are left as they
     * are.
     */
    override fun onDestroy() {
        interceptor = null
    }
}
