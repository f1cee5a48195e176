/*
 * Hooks into WalletText setup and text sizing; by default onInit does nothing and onSetTextSize
 * returns false, keeping the standard sizing.
 */
package com.didi.payment.wallet_ui.config

import com.didi.payment.wallet_ui.text.WalletText

interface IWalletTextConfig {
    /**
     * 修改默认的 [setTextSize] 规则。
     * 如果返回 true 说明已经修改完成，不会再触发系统的 setTextSize() 方法
     */
    fun onSetTextSize(walletText: WalletText, unit: Int, size: Float, callSuper: (Int, Float) -> Unit): Boolean {
        return false
    }

    fun onInit(walletText: WalletText) {
    }
}
