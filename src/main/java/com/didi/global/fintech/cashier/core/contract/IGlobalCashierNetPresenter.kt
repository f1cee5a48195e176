/*
 * Names the cashier requests the net presenter sends, so a reply or an error handed to a listener
 * tells which call it came from.
 */
package com.didi.global.fintech.cashier.core.contract

interface IGlobalCashierNetPresenter {

    enum class API {
        // 获取支付信息
        GET_PAY_INFO,
        // 切换支付方式
        CHANGE_PAY_INFO,
        // 预支付
        PRE_PAY,
        // 查询支付状态
        GET_PAY_STATUS,
        // 支付成功信息
        GET_PAY_SUCCESS_INFO,
        // CVV 信息
        GET_CVV_INFO,
        // 同意政策
        AGREE_POLICY,
        // 支付异常上报
        PAY_EXCEPTION,
        // 退款到余额弹窗
        REFUND_TO_BALANCE_WINDOW,
        // 设置退款到余额
        SET_REFUND_TO_BALANCE,
    }
}
