/*
 * Header of a cashier page that a view binder fills: close/rule clicks (told which header part was
 * tapped), the title and whether the rule entry shows.
 */
package app.cashier.callback2

import com.didi.global.fintech.cashier.ui.HeaderViewType

interface HeaderViewBinderTarget : BaseCashierCallback {

    fun bindHeader(click: (target: HeaderViewType) -> Unit, title: String?, isShowRule: Boolean)
}
