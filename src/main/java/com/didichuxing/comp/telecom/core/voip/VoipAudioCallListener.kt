package com.didichuxing.comp.telecom.core.voip

import com.didichuxing.comp.telecom.core.CallState

/**
 * VoIP 通话状态监听器。
 */
interface VoipAudioCallListener {
    /**
     * 通话状态变化回调。
     */
    fun onCallStateChanged(
        call: VoipAudioCall,
        state: CallState
    ) {
    }

    /**
     * 远端音频 Feed 加入回调。
     */
    fun onRemoteFeedAdded(remoteUid: String?) {
    }

    /**
     * 通话质量变更回调。
     */
    fun onCallQualityChanged(
        call: VoipAudioCall,
        quality: Int
    ) {
    }

    /**
     * 静音状态变更回调。
     */
    fun onMuteChanged(
        voipAudioCall: VoipAudioCall,
        muted: Boolean
    ) {
    }
}
