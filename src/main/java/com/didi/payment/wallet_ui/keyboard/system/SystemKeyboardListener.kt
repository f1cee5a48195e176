/*
 * Receives the soft keyboard's inset animation: its start, each height step and its end, as
 * RootViewDeferringInsetsCallback reports them.
 */
package com.didi.payment.wallet_ui.keyboard.system

interface SystemKeyboardListener {
    fun onKeyBoardHeightChange(height: Int)

    fun onKeyBoardAnimStart()

    fun onKeyBoardAnimEnd()
}
