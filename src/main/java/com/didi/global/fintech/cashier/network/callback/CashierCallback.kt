package com.didi.global.fintech.cashier.network.callback

import com.didi.global.fintech.cashier.model.CashierError

/**
 * 收银台callback封装
 */
interface CashierCallback<T> {

    /**
     * 请求成功
     */
    fun onSuccess(data: T)

    /**
     * 请求失败
     */
    fun onError(error: CashierError)

}
