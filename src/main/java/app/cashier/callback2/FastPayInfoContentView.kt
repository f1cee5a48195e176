/*
 * Content of the fast-pay settings page: title, sub title, icon, explanation with its link, and
 * the list of setting rows.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.viewholder.FastPaySettingItem

interface FastPayInfoContentView : BaseCashierCallback {

    fun setTitle(title: String?)

    fun setSubTitle(subTitle: String?)

    fun setIconUrl(url: String?)

    fun setExplain(explain: String?, onClick: () -> Unit)

    fun setItems(items: List<FastPaySettingItem>)
}
