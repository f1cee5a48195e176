/*
 * Data-management delegate for the order cashier page: it receives the loaded FastPayOrderResponse
 * and supplies a HeaderView, a FastPayBottomView and a FastPayOrderContentView for the page.
 */
package fastpay.contract

import app.cashier.callback2.FastPayBottomView
import app.cashier.callback2.FastPayOrderContentView
import app.cashier.callback2.HeaderView
import cashier.view.PayPageDelegate
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse

/**
 * 收银台页面 的 数据管理
 *
 * @see PayPageDelegate
 */
interface FastPayOrderContract : PayPageDelegate {

    fun onOrderLoaded(response: FastPayOrderResponse)

    val requestConfig: HeaderView

    val uiConfig: FastPayBottomView

    val payConfig: FastPayOrderContentView
}
