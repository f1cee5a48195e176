/*
 * Formats the time since connection as minutes:seconds while the call is IN_CALL. It returns null
 * in other states or before a connected time is set.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 *  通话秒数文案状态
 */
class CallDurationTipState(call: VoipAudioCall?) : TipState(call) {

    override fun buildText(component: TipStateComponent): String? {
        if (call == null) {
            return null
        }
        if (call!!.state != CallState.IN_CALL) {
            return null
        }
        if (call!!.getConnectedTime() > 0) {
            val totalSeconds = (System.currentTimeMillis() - call!!.getConnectedTime()) / 1000
            val minuteValue = totalSeconds / 60
            // Minutes are padded to two digits but not wrapped into hours. For example, 3725
            // seconds gives 62 minutes and 5 seconds, shown as "62:05".
            val minute: Any = if (minuteValue < 10) "0$minuteValue" else minuteValue
            val secondValue = totalSeconds % 60
            val second: Any = if (secondValue < 10) "0$secondValue" else secondValue
            return "$minute:$second"
        }
        return null
    }
}
