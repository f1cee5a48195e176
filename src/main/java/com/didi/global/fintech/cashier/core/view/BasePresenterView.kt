/*
 * Base for pay-page delegates that keeps the presenter passed to bindPresenter and hands it back
 * as the subclass's presenter type.
 */
package com.didi.global.fintech.cashier.core.view

import cashier.view.CashierListView
import cashier.view.CashierView
import cashier.view.PayPageDelegate

abstract class BasePresenterView<T> : PayPageDelegate {

    private var presenter: CashierListView<out CashierView>? = null

    override fun bindPresenter(presenter: CashierListView<out CashierView>) {
        this.presenter = presenter
        presenter.detachView()
    }

    /**
     * Returns null before any bind; because T is erased, the cast checks only against
     * CashierListView.
     */
    fun getPresenter(): T? {
        return presenter as? T
    }
}
