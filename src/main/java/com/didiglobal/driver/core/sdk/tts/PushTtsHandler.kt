/*
 * A Speaker implementation that passes non-empty push TTS payloads, which are JSON strings, to
 * PushTtsPlayer for parsing and playback.
 */
package com.didiglobal.driver.core.sdk.tts

import serviceannotation.ServiceAlias
import speech.Speaker
import util.StringUtils2

/**
 * 播报服务Channel推送TTS消息处理
 */
@ServiceAlias
class PushTtsHandler : Speaker {

    override fun getAudioId(): Int {
        return 301
    }

    /**
     * Null or empty text is ignored.
     */
    override fun playText(text: String?) {
        if (text != null && StringUtils2.isNotEmpty(text)) {
            PushTtsPlayer.playPushTts(text)
        }
    }

}
