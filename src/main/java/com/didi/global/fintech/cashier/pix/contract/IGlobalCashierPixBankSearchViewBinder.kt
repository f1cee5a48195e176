/*
 * Contract for a stateful bank search view that switches between home and search page styles and
 * reports close clicks and search text.
 */
package com.didi.global.fintech.cashier.pix.contract

import app.cashier.callback2.BankSearchView
import cashier.view.StatefulView

interface IGlobalCashierPixBankSearchViewBinder : StatefulView<BankSearchView> {

    enum class Style {
        HomePage,
        SearchPage
    }

    fun setStyle(style: Style)

    fun setOnCloseClickListener(action: () -> Unit)

    fun setOnSearchTextListener(listener: ((String) -> Unit)?)
}
