/*
 * Calls a named JavaScript function in a page, optionally passing one string parameter.
 */
package com.didi.payment.wallet_ui.web

interface IFntWebWriter {

    fun invokeJsFunc(func: String)

    fun invokeJsFunc(func: String, param: String?)
}
