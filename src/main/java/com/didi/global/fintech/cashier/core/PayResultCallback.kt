/*
 * Single-method listener through which a CPayResult is delivered to the caller.
 */
package com.didi.global.fintech.cashier.core

import com.didi.global.fintech.cashier.base.module.result.CPayResult

interface PayResultCallback {
    fun onPayResult(result: CPayResult)
}
