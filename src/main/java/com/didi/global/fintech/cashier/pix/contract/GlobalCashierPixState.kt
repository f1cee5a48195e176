/*
 * Lists the phases a Pix dialog view is switched between through updateState.
 */
package com.didi.global.fintech.cashier.pix.contract

// Pix 弹窗的状态：普通、加载中、成功、超时
enum class GlobalCashierPixState {
    Normal,
    Loading,
    Success,
    Timeout
}
