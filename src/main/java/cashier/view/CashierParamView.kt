/*
 * Presenter contract for cashier parameters. It receives loaded parameters and action results, and
 * it surfaces feedback either as a dialog message or as a toast.
 */
package cashier.view

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

/**
 * 抽出请求参数相关的交互接口
 */
interface CashierParamView: IGlobalCashierPayPresenter {

    /**
     * 接收支付参数回调
     */
    fun onParamLoaded(cashierParam: CashierParam?)

    /**
     * Unlike onParamLoaded, this also receives the action. Either argument may be null.
     */
    fun onActionResult(cashierParam: CashierParam?, cashierAction: CashierAction?)

    /**
     *弹框提示
     */
    fun showMessage(messasge: String?)

    /**
     * Toast提示
     */
    fun showToast(message: String?)
}
