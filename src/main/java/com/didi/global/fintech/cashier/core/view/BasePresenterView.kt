/*
 * Base for pay-page delegates that keeps the presenter passed to bindPresenter and hands it back
 * as the subclass's presenter type.
 */
package com.didi.global.fintech.cashier.core.view

import android.view.View
import cashier.view.CashierListView
import cashier.view.CashierView
import cashier.view.PayPageDelegate

abstract class BasePresenterView<T> : PayPageDelegate {

    private var boundPresenter: CashierListView<out CashierView>? = null

    override fun bindPresenter(presenter: CashierListView<out CashierView>) {
        this.boundPresenter = presenter
        presenter.detachView()
    }

    /** Pages without a root view of their own to hand out (the CVV views) answer null. */
    override fun getView(): View? = null

    /**
     * Returns null before any bind; because T is erased, the cast checks only against
     * CashierListView.
     */
    val presenter: T?
        get() = boundPresenter as? T
}
