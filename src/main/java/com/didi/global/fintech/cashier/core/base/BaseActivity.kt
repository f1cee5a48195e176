/*
 * Base activity of the Pix cashier pages: it owns a presenter (P) and a page view (V). onCreate
 * fixes the order: theme before super.onCreate, then the layout, the intent (onParamInit), the
 * presenter and the view, then initPresenter hands the presenter what the intent gave (the Pix
 * presenters need their param and action first), then the view and the presenter are bound to
 * each other when they are a CashierView and a CashierListView (the view's bindPresenter starts
 * the presenter through detachView, attachView hands it the view), and applyArguments passes on
 * the page's own arguments. The page ends with the presenter's release.
 */
package com.didi.global.fintech.cashier.core.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import cashier.view.CashierListView
import cashier.view.CashierView
import com.didi.payment.base.ui.FinBaseActivity
import theme.CashierThemeHelper

abstract class BaseActivity<P, V> : FinBaseActivity() {

    /** Stays null until onCreate, and when createPresenter returns null. */
    @get:JvmName("currentPresenter")
    protected var presenter: P? = null
        private set

    protected var pageView: V? = null
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): P?

    abstract fun createView(): V?

    /** Reads the intent's arguments; runs before the presenter is created. */
    open fun onParamInit() {
    }

    /** The presenter and the view are bound: hand the presenter what the intent gave. */
    open fun initPresenter() {
    }

    /** Last step of onCreate: the page passes on its own arguments. */
    open fun applyArguments() {
    }

    fun getPresenter(): P? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        CashierThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        onParamInit()
        presenter = createPresenter()
        pageView = createView()
        initPresenter()
        bindPresenterView()
        applyArguments()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindPresenterView() {
        val listView = presenter as? CashierListView<CashierView> ?: return
        val view = pageView as? CashierView ?: return
        view.bindPresenter(listView)
        listView.attachView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as? CashierListView<*>)?.release()
    }
}
