/*
 * Brazil payment settings that other modules set through the router: the payment type the next
 * top-up page starts with.
 */
package com.didi.payment.base.service

interface IBaseBrazilService {
    fun setPaymentType(type: String?)
}
