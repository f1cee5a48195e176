/*
 * Optional call-event hooks with no-op defaults; implementers need only supply getCallId from
 * CallIdProvider.
 */
package com.didichuxing.comp.telecom.core.voip

/**
 * 通话事件回调。
 */
interface CallEventsListener : CallIdProvider {
    fun isHandled(): Boolean {
        return false
    }

    fun onStateChanged() {

    }

    fun onAudioChanged() {

    }

    fun onNetworkChanged() {

    }

    fun onFinished() {

    }
}
