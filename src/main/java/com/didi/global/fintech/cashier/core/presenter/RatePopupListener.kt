/*
 * Reports a click on the rate-guide popup to CashierTracker as one fixed event name, and does
 * nothing else.
 */
package com.didi.global.fintech.cashier.core.presenter

import com.didi.global.fintech.cashier.ui.dialog.ActionListener

import cashier.track.CashierTracker

class RatePopupListener : ActionListener {

    /**
     * 评价引导弹窗点击事件
     */
    override fun onAction() {
        CashierTracker.trackEvent("fin_checkout_rate_popup_ck")
    }
}
