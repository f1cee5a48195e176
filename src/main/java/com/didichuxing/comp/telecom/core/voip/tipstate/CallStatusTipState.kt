/*
 * Maps the call's pre-connection and ending states to a status line. The text is cached, so string
 * lookups and room-info reads happen only when the state changes. IN_CALL yields null, so the
 * duration state after it in the resolver takes over.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.CallManager
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.R
import com.didichuxing.comp.telecom.core.VoipManager
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 *  通话状态的文案状态
 */
class CallStatusTipState(call: VoipAudioCall?) : TipState(call) {

    /**
     * The state the current text was built for. It starts as null, so the first call always builds
     * a text.
     */
    private var lastState: CallState? = null
    private var currentText: String? = null

    override fun buildText(component: TipStateComponent): String? {
        if (call == null) {
            return null
        }
        val state = call!!.state
        if (state == CallState.IN_CALL) {
            return null
        }
        // Only a change of state rebuilds currentText. Repeated calls in the same state return the
        // cached value.
        if (state != lastState) {
            lastState = state
            // States not listed below leave currentText as it was, so the text from an earlier
            // state keeps showing.
            when (state) {
                CallState.INCOME_RINGING -> {
                    val text = call!!.getCallModel()?.getRoomInfo()?.getIncomingTip()
                    if (!text.isNullOrBlank()) {
                        currentText = text
                    } else {
                        // The extra param is used as a string resource id. A missing value becomes
                        // -1, which leaves the role part of the message empty.
                        val id = VoipManager.getInstance().extraParams["voip_call_opposite_role"] as Int? ?: -1
                        currentText = CallManager.getInstance().getContext().getString(R.string.GDriver_IBT_Please_answer_OXoN, if (id > 0) CallManager.getInstance().getContext().getString(id) else "")
                    }
                }
                CallState.INCOMING_CALL -> currentText = CallManager.getInstance().getContext().getString(R.string.GDriver_IBT_Please_connection_ywKQ)
                CallState.OUTGOING_CALL -> {
                    val text = call!!.getCallModel()?.getRoomInfo()?.getOutgoingTip()
                    if (!text.isNullOrBlank()) {
                        currentText = text
                    } else {
                        // Without a positive resource id, currentText is not touched, so the
                        // previous state's text (or null) is returned.
                        val id = VoipManager.getInstance().extraParams["voip_call_page_string_call_waiting"] as Int? ?: -1
                        if (id > 0) {
                            try {
                                currentText = CallManager.getInstance().getContext().getString(id)
                            } catch (e: Exception) {
                                // 读取失败时保留上一次的文案
                            }
                        }
                    }
                }
                CallState.END_CALL -> currentText = CallManager.getInstance().getContext().getString(R.string.GDriver_IBT_End_of_FFpF)
                else -> {}
            }
            // Both branches return the cached text. Before any text has been built this is null,
            // and the resolver moves on to the next state.
            return currentText
        } else {
            return currentText
        }
    }
}
