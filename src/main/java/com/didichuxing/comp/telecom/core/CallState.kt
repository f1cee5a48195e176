/*
 * The states of one call, in the order a call passes through them: set up, the outgoing or the
 * incoming leg, talking, ended. Callers compare states by this order (a state at or after IN_CALL
 * means the call was answered).
 */
package com.didichuxing.comp.telecom.core

enum class CallState {
    INITIALED,
    OUTGOING_CALL,
    OUTGOING_CALL_WAITING,
    INCOMING_CALL,
    INCOME_RINGING,
    IN_CALL,
    END_CALL
}
