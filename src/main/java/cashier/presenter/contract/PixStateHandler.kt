/*
 * Implementers receive GlobalCashierPixState changes, supply the current Pix code as a non-null
 * string, and finish.
 */
package cashier.presenter.contract

import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState

/**
 * 处理PIX状态变化
 */
interface PixStateHandler {
    /**
     * PIX状态变化时调用的回调方法
     */
    fun onPixStateChanged(state: GlobalCashierPixState)
    fun getPixCode(): String
    fun finish()
}
