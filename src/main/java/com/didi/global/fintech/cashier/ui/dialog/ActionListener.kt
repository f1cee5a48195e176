/*
 * Declares a single-method interface whose onAction takes no arguments and returns nothing.
 */
package com.didi.global.fintech.cashier.ui.dialog

/**
 *  一些Action的回调
 */
interface ActionListener {
    fun onAction()
}
