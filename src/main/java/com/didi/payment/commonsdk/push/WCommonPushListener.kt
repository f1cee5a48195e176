/*
 * The wallet's common push listener: hands each non-empty push message to the wallet pages that
 * subscribe on FinEventBus, as a WPushMsgEvent.
 */
package com.didi.payment.commonsdk.push

import com.didi.payment.base.eventbus.FinEventBus
import serviceannotation.ServiceAlias

@ServiceAlias
class WCommonPushListener : WPushMsgListener {

    override fun onPushMsg(type: Int, msg: String?) {
        if (msg.isNullOrEmpty()) return
        FinEventBus.post(WPushMsgEvent(type, msg))
    }

    data class WPushMsgEvent(val type: Int, val msg: String)
}
