package fastpay.contract

import app.cashier.callback2.BaseCashierCallback

/**
 * FastPay 页面通用接口 (订单收银台 & 支付信息页)
 */
interface FastPayPageView<D> : FastPayBaseView {

    /**
     * 返回事件
     */
    fun onBackPressed()

    /**
     * 订阅页面数据
     */
    fun subscribe(callback: FastPayDataCallback<D, out BaseCashierCallback>): Boolean
}
