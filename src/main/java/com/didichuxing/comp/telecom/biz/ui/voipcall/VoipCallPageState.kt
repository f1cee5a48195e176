/*
 * The states of the VoIP call page, one for each call state the page shows (set up, calling out,
 * waiting for the callee, an incoming call, ringing, talking, ended).
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall

enum class VoipCallPageState {
    INITIALED,
    OUTGOING_CALLING,
    OUTGOING_CALLING_WAITING,
    INCOME_CALLING,
    INCOME_RINGING,
    IN_CALL,
    ENDED
}
