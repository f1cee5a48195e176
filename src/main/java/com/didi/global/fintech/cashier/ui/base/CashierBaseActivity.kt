/*
 * Base activity for cashier screens that fixes the order of setup: theme and status bar come
 * before super.onCreate, then the layout, the loading proxy and the subclass hooks for params,
 * views, listeners and data. Subclasses supply the layout and the init steps, and can call
 * observeViewModel to tie the view model's loading flag to showLoading and hideLoading. When
 * useLoadingProxy is true, the activity registers itself with LoadingProxyHolder so other code can
 * show or dismiss its loading indicator, and it drops that registration in onDestroy.
 */
package com.didi.global.fintech.cashier.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import theme.CashierThemeHelper

/**
 * 收银台activity基类
 */
abstract class CashierBaseActivity<T: CashierBaseVM>(private val useLoadingProxy: Boolean = false) : FinBaseActivity() {

    protected lateinit var vm: T

    protected var loadingView: WalletLoadingProgressBar? = null
    protected var netErrorView: ViewGroup? = null
    private var loadingProxy: LoadingProxyHolder.ILoadingProxy? = null

    abstract fun getLayoutId(): Int

    /**
     * Runs before super.onCreate and setContentView, so the theme is in place before any view is
     * inflated.
     */
    open fun initTheme() {
        CashierThemeHelper.applyTheme(this)
    }

    open fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, true, ContextCompat.getColor(this, android.R.color.transparent))
    }

    open fun initParamData(savedInstanceState: Bundle?) { }

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    /**
     * Observes with the activity as lifecycle owner, so updates stop once it is destroyed. A true
     * value starts the progress bar and false stops it.
     */
    open fun observeViewModel(vm: T) {
        vm.isLoadingLD.observe(this) { show ->
            if (show) showLoading() else hideLoading()
        }
        vm.isNetErrorLD.observe(this) { show ->
            netErrorView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initTheme()
        initStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        setLoadingProxy()

        // Param data is read before initView, so views can be built from the intent or from the
        // saved state.
        initParamData(savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseLoadingProxy()
    }

    override fun onStart() {
        super.onStart()
        // Registers again on every start as well as in onCreate, so the proxy is set to this
        // activity each time it becomes visible.
        setLoadingProxy()
    }

    private fun setLoadingProxy() {
        if (useLoadingProxy) {
            loadingProxy = object : LoadingProxyHolder.ILoadingProxy {
                override fun showLoading() {
                    this@CashierBaseActivity.showLoading()
                }
                override fun dismissLoading() {
                    this@CashierBaseActivity.hideLoading()
                }
            }
            LoadingProxyHolder.setProxy(loadingProxy)
        }
    }

    /**
     * Does nothing unless useLoadingProxy was true, which matches setLoadingProxy, so a proxy is
     * only released by an activity that set one.
     */
    private fun releaseLoadingProxy() {
        if (useLoadingProxy && LoadingProxyHolder.getProxy() === loadingProxy) {
            LoadingProxyHolder.releaseProxy()
        }
    }

    open fun showLoading() {
        loadingView?.start(true)
    }

    open fun hideLoading() {
        loadingView?.stop()
    }

}
