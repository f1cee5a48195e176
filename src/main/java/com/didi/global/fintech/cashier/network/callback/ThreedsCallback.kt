/*
 * Declares the listener that receives a 3DS details request's outcome: a parsed details response
 * on success, or a cashier error paired with an optional server 3DS error model.
 */
package com.didi.global.fintech.cashier.network.callback

import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel

interface ThreedsCallback {
    /**
     * 请求成功
     */
    fun onSuccess(response: PaymentThreeDSDetailsResponse)

    /**
     * 请求失败
     */
    fun onThreedsError(error: CashierError, threedsError: ThreedsErrorModel?)

}
