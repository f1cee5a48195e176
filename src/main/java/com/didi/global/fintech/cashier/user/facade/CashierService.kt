/*
 * Public cashier contract: startCashier launches from an Activity, optionally gated by a
 * VerifyCallback, and getParamByModuleSync reads a named module parameter synchronously.
 */
package com.didi.global.fintech.cashier.user.facade

import android.app.Activity
import com.didi.global.fintech.cashier.base.module.GlobalCashierModuleType
import com.didi.global.fintech.cashier.user.model.CashierParam

interface CashierService {


    fun startCashier(
        activity: Activity,
        titleCameraRes: Int,
        param: CashierParam,
        verifyCallback: VerifyCallback?
    )

    fun getParamByModuleSync(
        moduleType: GlobalCashierModuleType,
        paramName: String,
        defValue: String? = null
    ): String?

}
