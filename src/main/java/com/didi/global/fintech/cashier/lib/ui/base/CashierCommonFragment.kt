/*
 * Base fragment for cashier screens: initData runs in onCreate before any view exists, the
 * getLayoutId layout is inflated without attaching to the container, and once the view exists
 * initView, initListener and subscribeUi run in that order.
 */
package com.didi.global.fintech.cashier.lib.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

/**
 * 收银台的Fragment
 */
abstract class CashierCommonFragment<T : CashierCommonVM> : FinBaseFragment() {

    /**
     * If a subclass has not set vm by onViewCreated, subscribeUi observes nothing.
     */
    protected var vm: T? = null
    protected var loadingView: WalletLoadingProgressBar? = null

    open fun hideLoading() {
        loadingView?.stop()
    }
    abstract fun getLayoutId(): Int
    protected abstract fun initView(view: View)
    protected abstract fun initListener()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        subscribeUi()
    }

    open fun showLoading() {
        loadingView?.start(true)
    }

    open fun subscribeUi() {
        vm?.apply {
            // Using viewLifecycleOwner ties the observer to the view, so a recreated view does not
            // stack duplicate observers.
            isLoadingLD.observe(viewLifecycleOwner) {
                if (it) this@CashierCommonFragment.showLoading() else hideLoading()
            }
        }
    }
}
