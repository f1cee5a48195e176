/*
 * Order cashier page view over FastPayOrderResponse data, adding loading, error, URL-opening and
 * dialog-dismissal operations.
 */
package fastpay.contract

import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse

/**
 * FastPay 页面接口 (订单收银台)
 */
interface FastPayOrderView : FastPayPageView<FastPayOrderResponse> {

    fun showLoading()

    fun showError(error: String?)

    fun openUrl(url: String)

    fun dismissDialog()
}
