/*
 * Reports FastPay payment status changes as a boolean flag together with a FastPayStatus value.
 */
package fastpay.contract

import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus

interface FastPayStatusCallback {
    /**
     * FastPay 支付状态回调
     */
    fun onPayStatusChanged(flag: Boolean, status: FastPayStatus)
}
