/*
 * Base for sign fragments that fixes the setup order. initData runs in onCreate, and the layout
 * from getLayoutId is inflated without attaching it to the container. onViewCreated then calls
 * initView, initListener and subscribeUi in turn. The default subscribeUi drives the loading view
 * from the view model's loading LiveData.
 */
package com.didi.payment.base.sign.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.sign.vm.SignBaseVM
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

abstract class SignBaseFragment<T: SignBaseVM> : FinBaseFragment() {

    /**
     * Must be assigned before onViewCreated, for example in initData. Otherwise subscribeUi finds
     * null and observes nothing.
     */
    protected var vm: T? = null

    abstract fun getLayoutId(): Int

    abstract fun initData()

    protected abstract fun initView(rootView: View)

    protected abstract fun initListener()

    /**
     * Stays null unless a subclass sets it, and while it is null showLoading and hideLoading do
     * nothing.
     */
    protected var loadingView: WalletLoadingProgressBar? = null

    open fun showLoading() {
        loadingView?.start(true)
    }

    open fun hideLoading() {
        loadingView?.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        subscribeUi()
    }

    open fun subscribeUi() {
        vm?.let { vm ->

            // fragment内部维护loading状态
            vm.isLoadingLD?.observe(viewLifecycleOwner) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }
}
