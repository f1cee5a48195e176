/*
 * Opens the refund-to-balance drawer: the title, the button text, the refund policy and the
 * refund methods to choose from, with the policy-link and confirm callbacks. The drawer shows only
 * from a FragmentActivity (through its fragment manager); it is returned so the caller can close
 * it, and null is returned when the context cannot host it.
 */
package ext

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.response.RefundPolicyInfo
import com.didi.global.fintech.cashier.model.net.response.SelectedListVo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierRefundDrawer

fun showRefundDrawer(
    context: Context,
    title: String?,
    buttonText: String?,
    policyInfo: RefundPolicyInfo?,
    selectedList: MutableList<SelectedListVo>?,
    onPolicyLinkClick: ((url: String) -> Unit)?,
    onConfirm: ((type: String) -> Unit)?
): GlobalCashierRefundDrawer? {
    val activity = context as? FragmentActivity ?: return null
    val drawer = GlobalCashierRefundDrawer()
    // The setters only keep the values until the view exists; initData then shows them.
    drawer.setTitleText(title)
    drawer.setButtonText(buttonText)
    drawer.setPolicyInfo(policyInfo)
    drawer.setSelectionList(selectedList)
    drawer.setOnPolicyLinkListener(onPolicyLinkClick)
    drawer.setOnConfirmListener(onConfirm)
    drawer.show(activity.supportFragmentManager, "GlobalCashierRefundDrawer")
    return drawer
}
