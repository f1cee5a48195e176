/*
 * Callbacks for finished password entry and for input shown or hidden.
 */
package com.didiglobal.pay.paysecure.prepaidcard

interface PwdInputListener {
    /**
     * 输入完毕回调
     */
    fun onInputDone(pwdContent: String?)

    fun onShow()

    fun onHide()
}
