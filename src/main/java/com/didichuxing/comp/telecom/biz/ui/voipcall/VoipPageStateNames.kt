/*
 * The page names the call page reports to the call listener (one per page state), and the page
 * state each call state is shown as.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall

import com.didichuxing.comp.telecom.core.CallState

object VoipPageStateNames {
    @JvmStatic
    fun toPageName(state: VoipCallPageState): String = when (state) {
        VoipCallPageState.INITIALED -> "initialed"
        VoipCallPageState.OUTGOING_CALLING -> "outgoing_calling"
        VoipCallPageState.OUTGOING_CALLING_WAITING -> "outgoing_waiting"
        VoipCallPageState.INCOME_CALLING -> "income_calling"
        VoipCallPageState.INCOME_RINGING -> "income_ringing"
        VoipCallPageState.IN_CALL -> "in_call"
        VoipCallPageState.ENDED -> "ended"
    }
}

fun VoipCallPageState.toPageName(): String = VoipPageStateNames.toPageName(this)

fun CallState.toPageState(): VoipCallPageState = when (this) {
    CallState.INITIALED -> VoipCallPageState.INITIALED
    CallState.OUTGOING_CALL -> VoipCallPageState.OUTGOING_CALLING
    CallState.OUTGOING_CALL_WAITING -> VoipCallPageState.OUTGOING_CALLING_WAITING
    CallState.INCOMING_CALL -> VoipCallPageState.INCOME_CALLING
    CallState.INCOME_RINGING -> VoipCallPageState.INCOME_RINGING
    CallState.IN_CALL -> VoipCallPageState.IN_CALL
    CallState.END_CALL -> VoipCallPageState.ENDED
}
