/*
 * Names the two Pix open-banking requests the net presenter distinguishes.
 */
package com.didi.global.fintech.cashier.pix.contract

interface IGlobalCashierPixNetPresenter {

    enum class API {
        // 获取 Pix 列表
        PIX_OPEN_BANKS,
        // 获取 Pix 列表详情
        PIX_OPEN_BANK_ORG_DETAILS,
    }
}
