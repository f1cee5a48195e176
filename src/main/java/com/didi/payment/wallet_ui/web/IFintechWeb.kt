/*
 * Lets a web host supply an optional map of named parameter values.
 */
package com.didi.payment.wallet_ui.web

interface IFintechWeb {
    /**
     * 获取参数
     */
    fun params(): Map<String,Any?>?
}
