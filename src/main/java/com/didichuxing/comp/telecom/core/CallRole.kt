/*
 * Marks which side of a call this party is on.
 */
package com.didichuxing.comp.telecom.core

enum class CallRole {
    CALL_MAKER,
    CALLEE
}
