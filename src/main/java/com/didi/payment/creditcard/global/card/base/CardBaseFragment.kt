/*
 * Base fragment for card screens that fixes the order of setup calls. initData runs in onCreate,
 * before any view exists, while initView, initListener and subscribeUi run in onViewCreated on the
 * layout inflated from getLayoutId. subscribeUi observes the nullable vm's loading flag with the
 * view lifecycle owner, so the observer goes away with the view. If vm is still null at that
 * point, nothing is observed.
 */
package com.didi.payment.creditcard.global.card.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

/**
 * 绑卡基础Fragment
 */
abstract class CardBaseFragment<T: CardBaseVM> : FinBaseFragment() {

  protected var vm: T? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initData()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    return inflater.inflate(getLayoutId(), container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view)
    initListener()
    subscribeUi()
  }

  abstract fun getLayoutId(): Int
  abstract fun initData()
  protected abstract fun initView(rootView: View)
  protected abstract fun initListener()

  open fun subscribeUi() {
    vm?.isLoadingLD?.observe(viewLifecycleOwner) {
      if(it) {
        showLoading()
      } else {
        hideLoading()
      }
    }
  }

  protected var loadingView: WalletLoadingProgressBar? = null
  open fun showLoading() {
    loadingView?.start(true)
  }

  open fun hideLoading() {
    loadingView?.stop()
  }

}
