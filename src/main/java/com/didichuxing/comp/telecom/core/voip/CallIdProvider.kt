/*
 * Single-method contract for exposing a call id, which may be null.
 */
package com.didichuxing.comp.telecom.core.voip

 interface CallIdProvider {
    fun getCallId(): String?
}
