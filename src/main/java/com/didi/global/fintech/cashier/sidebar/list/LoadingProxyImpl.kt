/*
 * Forwards LoadingProxyHolder show and dismiss requests to the list activity's showLoading and
 * hideLoading.
 */
package com.didi.global.fintech.cashier.sidebar.list

import com.didi.payment.base.proxy.LoadingProxyHolder

class LoadingProxyImpl(private val activity: CashierPayMethodListActivity) :
    LoadingProxyHolder.ILoadingProxy {
    override fun showLoading() {
        activity.showLoading()
    }

    override fun dismissLoading() {
        activity.hideLoading()
    }
}
