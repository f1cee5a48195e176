/*
 * Pay view with no layout of its own, whose presenter reads back as PresenterLifecycle.
 */
package com.didi.global.fintech.cashier.core.view

import android.view.View
import cashier.view.PayBaseView
import cashier.view.PresenterLifecycle

class SimpleCashierView : BasePresenterView<PresenterLifecycle>(), PayBaseView {
    override fun getView(): View? = null
}
