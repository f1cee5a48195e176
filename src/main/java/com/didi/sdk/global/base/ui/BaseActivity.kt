/*
 * Base activity that pairs a screen with a BaseVM: bindVm observes the model's loading and
 * network-error LiveData and reflects them in an optional loading bar and error view. onCreate
 * applies the theme and status bar before the superclass runs, then registers this activity as the
 * global loading proxy, which onDestroy releases. Subclasses supply the loading bar through
 * setLoadingView and the error view through networkErrorView, and call bindVm themselves.
 */
package com.didi.sdk.global.base.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.didi.commoninterfacelib.R
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

/**
 *  collect basicly action and logic here
 *
 *
 */
abstract class BaseActivity<T : BaseVM> : FinBaseActivity() {

    /**
     * Being lateinit, reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var vm:T

    private var loadingBar:WalletLoadingProgressBar?=null

    protected var networkErrorView:ViewGroup?=null

    open fun initStatusBar(){
        setTheme(R.style.GlobalActivityTheme)
        StatusBarUtils.setStatusBarColor(this,true,ContextCompat.getColor(this,com.didi.payment.base.core.R.color.transparent));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate so the theme is in place before the window and
        // views are built.
        initStatusBar()
        super.onCreate(savedInstanceState)
        // Routes loading requests from LoadingProxyHolder callers to this activity's overridable
        // showLoading and hideLoading.
        LoadingProxyHolder.setProxy(object : LoadingProxyHolder.ILoadingProxy{
            override fun dismissLoading() {
                hideLoading()
            }

            override fun showLoading() {
                this@BaseActivity.showLoading()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingProxyHolder.releaseProxy()
    }

    /**
     * set the loading bar base view
     */
    protected fun setLoadingView(loadingBar: WalletLoadingProgressBar?) {
        this.loadingBar = loadingBar
    }

    /**
     * With no loading bar set, showing and hiding do nothing.
     */
    open fun showLoading() {
        loadingBar?.start(true)
    }

    open fun hideLoading() {
        loadingBar?.stop()
    }


    open fun bindVm(vm:T){
        vm.isLoadingLD().observe(this){
            handleLoadingChange(this, it)
        }
        vm.isNetErrorLD().observe(this){
            handleNetErrorChange(this, it)
        }
    }

    companion object {

        private fun handleLoadingChange(activity: BaseActivity<*>, show: Boolean){
            if (show){
                activity.showLoading()
            }else{
                activity.hideLoading()
            }
        }

        private fun handleNetErrorChange(activity: BaseActivity<*>, show: Boolean){
            activity.networkErrorView?.visibility = if (show) View.VISIBLE else View.GONE
        }

    }

}
