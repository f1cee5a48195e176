/*
 * Receives call state, volume percent, retry and mic-mute changes; every method must be
 * implemented.
 */
package com.didichuxing.comp.telecom.core.voip

import com.didichuxing.comp.telecom.core.CallState

interface CallStatusListener {
    fun onStateChanged(callState: CallState)
    fun onVolumeChanged(perCent: Int)
    fun onRetry()
    fun onMicMuteChanged(isMicMute: Boolean)
}
