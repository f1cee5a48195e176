/*
 * Base of the cashier's view binders: a binder joins one part of a page (V, e.g. a header, a bank
 * list or the bottom button) to the presenter P that feeds it data of type M. bind (also bindTo,
 * bindView) keeps the part and registers the binder with its presenter, which later finds it
 * through PresenterUtils.getViewBinders and hands it data with onData. onData keeps the data as
 * the model, shows the part only while the binder is available (isAvailable / isVisible) and the
 * data valid (isDataValid / isValid), and then lets setupView fill it. The binders of the first
 * commit call these members under two sets of names (view or view(), model or action, presenter
 * or presenter()); both are served here.
 */
package com.didi.global.fintech.cashier.core.viewbinder

import app.cashier.callback2.BaseCashierCallback
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils

abstract class BaseViewBinder<V, P, M>(val presenter: P) {

    var view: V? = null
        private set

    /** The last data handed to onData, when it is of the binder's data type. */
    var model: M? = null
        private set

    val action: M?
        get() = model

    fun view(): V? = view

    fun presenter(): P = presenter

    fun payInfo(): M? = model

    open fun bind(view: V?): BaseViewBinder<V, P, M> {
        this.view = view
        presenter?.let { PresenterUtils.addViewBinder(it, this) }
        return this
    }

    fun bindTo(view: V?): BaseViewBinder<V, P, M> = bind(view)

    fun bindView(view: V?): BaseViewBinder<V, P, M> = bind(view)

    open fun isVisible(): Boolean = true

    open fun isAvailable(): Boolean = isVisible()

    open fun isValid(data: Any?): Boolean = true

    open fun isDataValid(data: Any?): Boolean = isValid(data)

    open fun shouldShowButton(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    open fun onData(data: Any?) {
        model = data as? M
        val show = isAvailable() && isDataValid(data)
        (view as? BaseCashierCallback)?.setVisible(show)
        if (show) {
            setupView(data)
        }
    }

    open fun setupView(data: Any?) {
    }

    /** The page is loading (or done): binders with a loading state show it; the others ignore it. */
    open fun setLoading(loading: Boolean) {
    }
}
