/*
 * Base activity for cashier screens that fixes the setup order: theme and status bar run first,
 * then super.onCreate and the layout, then a loading proxy that routes global show and dismiss
 * calls to this activity, insets handling on the root view, and the subclass hooks initParamData,
 * initView, initListener and initData. Subclasses assign vm and loadingView themselves and call
 * subscribeUi to bind the view model's loading and network-error LiveData.
 */
package com.didi.global.fintech.cashier.lib.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import cashier.ui.CashierViewUtils

/**
 * 收银台通用Activity
 */
abstract class CashierCommonActivity<T : CashierCommonVM> : FinBaseActivity(){

    protected lateinit var vm: T
    protected var loadingView: WalletLoadingProgressBar? = null
    private var errViewContainer: ViewGroup? = null

    private var loadingProxy: LoadingProxyHolder.ILoadingProxy? = null

    // Kotlin callers write setLoadingView(view); the JVM name keeps clear of the property's setter.
    @JvmName("bindLoadingView")
    fun setLoadingView(view: WalletLoadingProgressBar?) {
        loadingView = view
    }

    open fun hideLoading() {
        loadingView?.stop()
    }

    open fun initStatusBar() {
        StatusBarUtils.instance(this, true, ContextCompat.getColor(this, android.R.color.transparent))
    }

    open fun initTheme() {

    }

    open fun initParamData(savedInstanceState: Bundle?) {

    }

    abstract @LayoutRes fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initTheme and initStatusBar run before super.onCreate and setContentView, so overrides
        // must not touch any views.
        initTheme()
        initStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        loadingProxy = object : LoadingProxyHolder.ILoadingProxy {
            override fun showLoading() {
                this@CashierCommonActivity.showLoading()
            }

            override fun dismissLoading() {
                this@CashierCommonActivity.hideLoading()
            }
        }
        LoadingProxyHolder.setProxy(loadingProxy)
        findViewById<View>(android.R.id.content).rootView.apply {
            CashierViewUtils.installInsetsListener(this)
        }
        initParamData(savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the proxy set in onCreate, unless a later screen has replaced it, so the global
        // holder stops calling into this destroyed activity.
        if (LoadingProxyHolder.getProxy() === loadingProxy) {
            LoadingProxyHolder.releaseProxy()
        }
    }

    open fun showLoading() {
        loadingView?.start(true)
    }

    open fun subscribeUi(vm: T) {
        vm.apply {
            // Bound to this activity's lifecycle: true starts loadingView, false stops it, and a
            // null loadingView makes both a no-op.
            isLoadingLD.observe(this@CashierCommonActivity) {
                if (it) this@CashierCommonActivity.showLoading() else hideLoading()
            }

            isNetErrorLD.observe(this@CashierCommonActivity) {
                errViewContainer?.visibility = if (it) View.VISIBLE else View.GONE
            }

        }
    }
}
