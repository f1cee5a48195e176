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
}
