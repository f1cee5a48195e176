/*
 * Policy row of a cashier page: a logo, a title, and the accept check box with its policy links.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.AcceptContent

interface PayStateModel : BaseCashierCallback {

    fun setLogo(url: String?)

    fun setTitle(text: String?)

    fun bind(
        isChecked: Boolean,
        function: ((Boolean) -> Unit)?,
        policy: MutableList<AcceptContent>?,
        function2: ((String?) -> Unit)?
    )
}
