/*
 * Base fragment for cashier screens. onCreate reads params, onCreateView inflates getLayoutId(),
 * and onViewCreated runs initView, initListener and then subscribeUi in that order. subscribeUi
 * links the view model's loading flag to showLoading and hideLoading.
 */
package com.didi.global.fintech.cashier.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

/**
 * 收银台fragment基类
 */
abstract class CashierBaseFragment<T: CashierBaseVM> : FinBaseFragment() {

    protected var vm: T? = null

    protected var loadingView: WalletLoadingProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParamData(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        subscribeUi()
    }

    abstract fun initParamData(savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    open fun initView(rootView: View) { }

    open fun initListener() { }

    open fun subscribeUi() {
        // Uses viewLifecycleOwner so the observer is removed with the view even if the fragment
        // lives on. The safe calls make it a no-op while vm is null.
        vm?.isLoadingLD?.observe(viewLifecycleOwner) { show ->
            if (show) showLoading() else hideLoading()
        }
    }

    open fun showLoading() {
        loadingView?.start(true)
    }

    open fun hideLoading() {
        loadingView?.stop()
    }

}
