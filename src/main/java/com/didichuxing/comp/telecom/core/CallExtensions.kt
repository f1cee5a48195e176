/*
 * Helpers to test for the INITIALED state and to give each call role a short label.
 */
package com.didichuxing.comp.telecom.core

fun isInitialized(state: CallState) = state == CallState.INITIALED

fun CallRole.toRoleLabel(): String {
    return when(this) {
        CallRole.CALL_MAKER -> "Calling"
        CallRole.CALLEE -> "Called"
        else -> ""
    }
}
