package fastpay.contract

import cashier.view.CashierPageView
import com.didi.global.fintech.cashier.user.model.FastPayParam

/**
 * FastPay 页面基础接口
 *
 * @see CashierPageView
 */
interface FastPayBaseView : CashierPageView {

    /**
     * FastPay 参数变更
     */
    fun onFastPayParamChanged(param: FastPayParam?)
}
