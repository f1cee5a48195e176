/*
 * Base activity for card screens that ties a shared loading indicator and a view model of type T
 * to the activity lifecycle. It registers itself as the global loading proxy in onCreate and again
 * in every onStart, so the card activity started most recently receives the proxy's show and
 * dismiss calls; onDestroy releases the proxy unless a later screen has set its own since.
 * Subclasses must assign vm, loadingView and errViewContainer themselves. They can call
 * subscribeUi to bind the view model's loading and network-error LiveData to those views.
 */
package com.didi.payment.creditcard.global.card.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.didi.commoninterfacelib.R
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

abstract class CardBaseActivity<T: CardBaseVM>
constructor(val needLoadingProxy: Boolean = true) : FinBaseActivity() {

  protected lateinit var vm : T
  private var loadingProxy: LoadingProxyHolder.ILoadingProxy? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Theme and status bar are applied before super.onCreate so they are in place before the base
    // class or subclasses create any views.
    initStatusBar()
    super.onCreate(savedInstanceState)
    setLoadingProxy()
  }

  override fun onStart() {
    super.onStart()
    setLoadingProxy()
  }

  override fun onDestroy() {
    super.onDestroy()
    releaseLoadingProxy()
  }

  open fun initStatusBar() {
    setTheme(R.style.GlobalActivityTheme)
    val color = ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
    StatusBarUtils.instance(this, true, color)
  }

  private fun setLoadingProxy() {
    if (needLoadingProxy) {
      loadingProxy = object : LoadingProxyHolder.ILoadingProxy {
        override fun showLoading() {
          this@CardBaseActivity.showLoading()
        }
        override fun dismissLoading() {
          this@CardBaseActivity.hideLoading()
        }
      }
      LoadingProxyHolder.setProxy(loadingProxy)
    }
  }

  private fun releaseLoadingProxy() {
    if (needLoadingProxy && LoadingProxyHolder.getProxy() === loadingProxy) {
      LoadingProxyHolder.releaseProxy()
    }
  }

  open fun showLoading() {
    loadingView?.start(true)
  }

  open fun hideLoading() {
    loadingView?.stop()
  }

  open fun subscribeUi(vm: T) = vm.run {
    isLoadingLD.observe(this@CardBaseActivity) {
      if (it) {
        this@CardBaseActivity.showLoading()
      } else {
        hideLoading()
      }
    }
    isNetErrorLD.observe(this@CardBaseActivity) {
      errViewContainer?.visibility = if (it) View.VISIBLE else View.GONE
    }
  }

  /**
   * Both fields stay null until a subclass assigns them, and while they are null the loading and
   * error updates do nothing.
   */
  protected var loadingView: WalletLoadingProgressBar? = null
  protected var errViewContainer: ViewGroup? = null
}
