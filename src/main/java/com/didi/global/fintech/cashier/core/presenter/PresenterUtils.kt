/*
 * Base of the cashier presenters: holds the page view a presenter is bound to (bindView) and lets
 * it go on release.
 */
package com.didi.global.fintech.cashier.core.presenter

import cashier.view.PayPageDelegate

open class PresenterUtils {

    /** The bound page; null before bindView and after release. */
    protected var view: PayPageDelegate? = null

    open fun bindView(view: PayPageDelegate?) {
        this.view = view
    }

    open fun release() {
        view = null
    }

    companion object {
        /** The view binders bound to each presenter, in the order they were bound. */
        private val binders = java.util.WeakHashMap<Any, MutableList<Any>>()

        @JvmStatic
        fun addViewBinder(presenter: Any, binder: Any) {
            val list = binders.getOrPut(presenter) { mutableListOf() }
            if (!list.contains(binder)) {
                list.add(binder)
            }
        }

        @JvmStatic
        fun getViewBinders(presenter: Any?): List<Any> {
            return presenter?.let { binders[it]?.toList() } ?: emptyList()
        }

        /** getViewBinders under the name the result presenter calls it by. */
        @JvmStatic
        fun pages(presenter: Any?): List<Any> = getViewBinders(presenter)
    }
}
