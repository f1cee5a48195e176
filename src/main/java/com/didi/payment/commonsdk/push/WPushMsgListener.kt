/*
 * Receives the wallet's push messages: the push type and the message body.
 */
package com.didi.payment.commonsdk.push

interface WPushMsgListener {
    fun onPushMsg(type: Int, msg: String?)
}
