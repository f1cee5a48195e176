/*
 * Callbacks for confirming or cancelling a two-choice prompt.
 */
package com.didiglobal.pay.paysecure.prepaidcard

/**
 * 确认/取消 回调
 */
interface SimpleActionListener {
    fun onConfirm()
    fun onCancel()
}
