/*
 * Holds one polled payment status for a single later read. setPendingStatus overwrites any earlier
 * value, and setting null clears it. consumePendingStatus returns the value and resets it to null.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.ViewModel
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse

/**
 * 暂存轮询到的支付状态，读取后清空
 */
class PayFlowPollingDataVM : ViewModel() {
    private var pendingStatus: PayStatusResponse? = null

    fun setPendingStatus(status: PayStatusResponse?) {
        pendingStatus = status
    }

    fun consumePendingStatus(): PayStatusResponse? {
        val status = pendingStatus
        pendingStatus = null
        return status
    }
}
