/*
 * Drives the redirect card of the pay-result page (its CashierParamModel) as the page's
 * PayHeaderView. showTitle gets the page's state: "open" (the bank app is being opened) and "sync"
 * (waiting for the result) show the brand and route to the bank, "open_fail" (the bank app could
 * not be opened) shows the background and the download button instead. showSubTitle gets the
 * bank's logo, setOnClick what the download button does.
 */
package com.didi.global.fintech.cashier.core.viewbinder

import app.cashier.callback2.CashierParamModel
import cashier.view.PayHeaderView

class CashierParamViewBinder(presenter: Any?) :
    BaseViewBinder<CashierParamModel, Any?, Any>(presenter), PayHeaderView {

    /** The state last shown; null before the first. */
    var state: String? = null
        private set

    override fun showTitle(title: String) {
        state = title
        val failed = title == "open_fail"
        view?.setBrandAndRouterVisible(!failed)
        view?.setBackgroundAndButtonVisible(failed)
    }

    override fun showSubTitle(subTitle: String?) {
        view?.loadDstLogo(subTitle)
    }

    override fun setOnClick(clickListener: (() -> Unit)?) {
        view?.setDownloadClickListener(clickListener)
    }
}
