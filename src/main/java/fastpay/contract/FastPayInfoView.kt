/*
 * Payment info page view over FastPayInfoResponse data; besides loading, error and dismissal it
 * shows a list of limit items with a default index and limit text, plus warnings.
 */
package fastpay.contract

import com.didi.global.fintech.cashier.fastpay.dialog.FastPayLimitItemData
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse

/**
 * FastPay 页面接口 (支付信息页)
 */
interface FastPayInfoView : FastPayPageView<FastPayInfoResponse> {

    fun showPayInfoLoading()

    fun showInfoError(error: String?)

    fun dismissPayInfo()

    fun showPaymentMethods(cards: List<FastPayLimitItemData>, defaultIndex: Int, limitInfo: String)

    fun showWarning(warning: String?)
}
