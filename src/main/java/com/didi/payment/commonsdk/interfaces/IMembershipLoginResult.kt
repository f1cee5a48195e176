/*
 * Defines the callback that receives a login outcome from MembershipLoginHandler.
 */
package com.didi.payment.commonsdk.interfaces

/**
 * 统一登录结果回调接口
 */
interface IMembershipLoginResult {
    fun memberShipLoginResult(status: Boolean?)
}
