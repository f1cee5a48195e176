/*
 * Presenter of the fast-pay order page. It binds the page's header (back), content (the channel
 * list and its terms) and bottom button, keeps the page's data subscribers, and reports the order
 * the user leaves on the page: back (or the button) ends the page through the status callback,
 * with true when the channels were reordered. A card number from the page's param is shown as the
 * page's message, URLs open in the payment web container.
 */
package com.didi.global.fintech.cashier.fastpay.presenter

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.callback2.BaseCashierCallback
import cashier.view.PayPageDelegate
import cashier.view.StatefulView
import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.ui.viewholder.FastPayOrderItem
import com.didi.global.fintech.cashier.user.model.FastPayParam
import com.didi.payment.base.web.WebBrowserUtil
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayOrderContract
import fastpay.contract.FastPayOrderView
import fastpay.contract.FastPayStatusCallback

open class BaseNaviPresenter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val callback: FastPayStatusCallback
) : FastPayOrderView {

    private var pageView: FastPayOrderContract? = null

    private val dataCallbacks = mutableListOf<FastPayDataCallback<FastPayOrderResponse, out BaseCashierCallback>>()

    private var param: FastPayParam? = null

    /** Set once the user has dragged the channels into a new order. */
    private var orderChanged = false

    override fun attachView(view: PayPageDelegate?) {
        val page = view as? FastPayOrderContract ?: return
        pageView = page
        page.requestConfig.bind(::onBackPressed, null)
        page.payConfig.setOnItemsChanged { orderChanged = true }
        page.uiConfig.updatePayButton(true, false, null) { onBackPressed() }
    }

    override fun detachView() {
    }

    override fun release() {
        dataCallbacks.clear()
        pageView = null
    }

    /** Shows the order data: subscribers first, then the page. */
    fun onOrderLoaded(response: FastPayOrderResponse) {
        dataCallbacks.forEach { it.onDataReceived(response) }
        pageView?.onOrderLoaded(response)
    }

    /** The channel rows in the order the user left them. */
    fun currentItems(): List<FastPayOrderItem> = pageView?.payConfig?.getItems() ?: emptyList()

    override fun subscribe(callback: FastPayDataCallback<FastPayOrderResponse, out BaseCashierCallback>): Boolean {
        if (dataCallbacks.contains(callback)) return false
        return dataCallbacks.add(callback)
    }

    override fun onFastPayParamChanged(param: FastPayParam?) {
        this.param = param
    }

    override fun onBackPressed() {
        callback.onPayStatusChanged(orderChanged, FastPayStatus.UNKNOWN)
    }

    override fun showLoading() {
    }

    override fun showError(error: String?) {
        showMessage(error)
    }

    override fun openUrl(url: String) {
        WebBrowserUtil.startInternalWebActivity(context, url, "")
    }

    override fun dismissDialog() {
    }

    override fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideProgress() {
    }

    override fun checkAvailable(view: StatefulView<out BaseCashierCallback>): Boolean = pageView != null
}
