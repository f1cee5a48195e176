/*
 * Receives the SOFI outcome: either a plain failure or a CPayResult.
 */
package com.didi.global.fintech.cashier.core.processor

import com.didi.global.fintech.cashier.base.module.result.CPayResult

interface SofiPayResultCallback {

    fun onFailure()

    fun onResult(result: CPayResult)
}
