/*
 * Data-management delegate for the payment info page: it receives the loaded FastPayInfoResponse
 * and supplies a HeaderView, a FastPayBottomView and a FastPayInfoContentView for the page.
 */
package fastpay.contract

import app.cashier.callback2.FastPayBottomView
import app.cashier.callback2.FastPayInfoContentView
import app.cashier.callback2.HeaderView
import cashier.view.PayPageDelegate
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse

/**
 * 支付信息页面 的 数据管理
 *
 * @see PayPageDelegate
 */
interface FastPayInfoContract : PayPageDelegate {

    fun onInfoLoaded(response: FastPayInfoResponse)

    val requestConfig: HeaderView

    val uiConfig: FastPayBottomView

    val payConfig: FastPayInfoContentView
}
