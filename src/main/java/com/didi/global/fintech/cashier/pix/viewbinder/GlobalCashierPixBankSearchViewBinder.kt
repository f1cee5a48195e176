/*
 * Sets up the bank search header of the Pix dialog by passing listeners to the view and switching
 * between a home style and a search style. Every call does nothing while view is null.
 */
package com.didi.global.fintech.cashier.pix.viewbinder

import com.didi.global.fintech.cashier.core.viewbinder.BaseViewBinder
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixBankSearchViewBinder
import cashier.presenter.contract.PixBankDialogView
import app.cashier.callback2.BankSearchView

class GlobalCashierPixBankSearchViewBinder(presenter: PixBankDialogView) :
    BaseViewBinder<BankSearchView, PixBankDialogView, Any?>(presenter),
    IGlobalCashierPixBankSearchViewBinder {
    override fun setOnSearchTextListener(listener: ((String) -> Unit)?) {
        view?.setTextChangeListener(listener?.let { { text: String? -> it(text.orEmpty()) } })

    }

    override fun setStyle(style: IGlobalCashierPixBankSearchViewBinder.Style) {
        when (style) {
            IGlobalCashierPixBankSearchViewBinder.Style.HomePage -> {
                view?.setSearchFocus(false)
                view?.setCancelVisible(false)
                // On the home style, back clears the presenter's selection.
                view?.setOnSearchClick {
                    presenter.clearSelection()
                }
            }
            // No back listener is set here, so one set earlier by the home style stays in place.
            IGlobalCashierPixBankSearchViewBinder.Style.SearchPage -> {
                view?.setCancelVisible(true)
                view?.setSearchFocus(true)
            }
        }
    }

    override fun setOnCloseClickListener(listener: () -> Unit) {
        view?.setOnCancelClick { listener.invoke() }
    }

    override fun isVisible(): Boolean {
        return true
    }
}
