/*
 * Pix bank selection route: hasData needs a non-empty productId in the action's actionData, and a
 * null anywhere in that chain counts as empty.
 */
package com.didi.global.fintech.cashier.core.interceptor

import com.didi.global.fintech.cashier.model.net.request.CashierAction

/**
 * pix选择银行页
 */
class PixBankInterceptor(action: CashierAction?) :
    BaseRouterAdapter<CashierAction?>(action, "GlobalCashier://pix/pix_bank") {

    override fun hasData(): Boolean {
        return !getData()?.actionData?.productId.isNullOrEmpty()
    }
}
