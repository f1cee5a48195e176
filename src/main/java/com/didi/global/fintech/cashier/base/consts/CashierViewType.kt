/*
 * Types of entry a cashier view can show, with Unknown as the fallback.
 */
package com.didi.global.fintech.cashier.base.consts

enum class CashierViewType {
    Balance,  // 余额支付
    Card,  // 卡
    Third,  // 聚合方式
    AddCard,  // 添加卡
    AddChannel,  // 添加新的支付方式
    Unknown  // 未知
}
