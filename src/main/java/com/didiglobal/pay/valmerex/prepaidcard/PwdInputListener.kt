/*
 * Told by the PIN field (CommonPwdEditView) as a PIN is typed: the first digit, each change, and
 * the full PIN once its last digit is in.
 */
package com.didiglobal.pay.valmerex.prepaidcard

interface PwdInputListener {
    fun onInputStart()

    fun onInputChange()

    fun onInputDone(s: String?)
}
