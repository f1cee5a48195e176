/*
 * Supplies the notice text from the call's room info, only while the call is before IN_CALL and
 * the seconds since the call started fall within the notice's show range. On the first tick inside
 * that range it also has the announcement player speak the text the configured number of times.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.util.AnnouncementPlayer
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 * 展示通知文案的状态
 */
class NoticeTipState(call: VoipAudioCall?) : TipState(call) {

    private var announced = false

    override fun buildText(component: TipStateComponent): String? {
        if (call == null) {
            return null
        }
        // Relies on CallState ordering: any state at or after IN_CALL hides the notice.
        if (call!!.state >= CallState.IN_CALL) {
            return null
        }
        val callInfo = call!!.getCallModel()?.getRoomInfo()
        val notice = callInfo?.getNoticeText()
        val text = notice?.getText()
        val durations = notice?.getShowRange()
        if (text.isNullOrBlank() || durations == null) {
            return null
        }
        // Whole seconds since the call started; for example, 4500 ms gives 4, which is checked
        // against the range.
        val secondValue: Long = (System.currentTimeMillis() - call!!.getStartTime()) / 1000
        if (durations.contains(secondValue)) {
            // 第一次播放时播报音频
            if (!announced) {
                // The flag is set before speaking, so later ticks inside the range show the text
                // without repeating the audio. A play count of zero or null shows the text without
                // sound.
                announced = true
                val times = notice?.getPlayTimes() ?: 0
                repeat(times) { AnnouncementPlayer.getInstance().speak(text, false) }
            }
            return text
        }
        return null
    }
}
