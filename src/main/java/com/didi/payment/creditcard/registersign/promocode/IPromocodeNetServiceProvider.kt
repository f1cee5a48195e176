/*
 * Declares the network contract for promo codes: fetching the entrance configuration and
 * submitting a code. Each method answers through a ValueCallback whose onResult carries the
 * response.
 */
package com.didi.payment.creditcard.registersign.promocode

import com.didi.payment.creditcard.registersign.promocode.model.PromocdeShowResponse
import com.didi.payment.creditcard.registersign.promocode.model.PromocodeExchangeResult

interface IPromocodeNetServiceProvider {

    interface ValueCallback<T> {
        fun onResult(t: T?)
    }

    /**
     * promocode入口配置
     */
    fun requestPromocodeEntrance(callback: ValueCallback<PromocdeShowResponse>?)

    /**
     * 提交码
     */
    fun doPromocodeExchange(inviteCode: String, callback: ValueCallback<PromocodeExchangeResult>?)
}
