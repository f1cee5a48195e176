/*
 * Receives GlobalCashierPixState changes and exposes a View, which may be null.
 */
package cashier.presenter.contract

import android.view.View

import com.didi.global.fintech.cashier.pix.contract.GlobalCashierPixState

/**
 * PIX状态变更观察者接口
 */
interface PixStateView{
    fun onPixStateChanged(state: GlobalCashierPixState)
    fun getView(): View?
}
