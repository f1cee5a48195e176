/*
 * Turns a push TTS JSON payload into speech. It parses a PushTtsModel, optionally shows a toast,
 * and queues the text on the Tts engine with the model's priority. Tracking events are recorded
 * both at queue time and on completion. Exceptions from parsing or playback are reported and
 * logged rather than passed to the caller.
 */
package com.didiglobal.driver.core.sdk.tts

import app.talrora.TalroRaTracker
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didichuxing.driver.sdk.tts.PlayListener
import com.didichuxing.driver.sdk.tts.Priority
import com.didichuxing.driver.sdk.tts.Tts
import com.didiglobal.driver.core.sdk.tts.model.PushTtsModel
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import com.garvidor.didi.util.ToastUtil
import util.StringUtils2
import com.didichuxing.tracklib.util.GsonHolder

/**
 * 播报服务推送TTS相关模块
 */
object PushTtsPlayer {

    @JvmStatic
    fun playPushTts(json: String) {
        try {
            val model: PushTtsModel? = GsonHolder.getGson().fromJson(json, PushTtsModel::class.java)
            val text = model?.ttsText
            // Payloads without a non-empty tts_text are dropped silently, so neither a toast nor
            // any tracking happens for them.
            if (model != null && text != null && StringUtils2.isNotEmpty(text)) {
                // Show type 1 shows a toast before the speech; any other value speaks only. An
                // empty toast_text shows nothing.
                if (model.ttsShowType == 1) { // tips + 语音播报
                    val tips = model.toastText
                    if (tips != null && tips.length > 0) {
                        ToastUtil.show(tips)
                    }
                }
                // force is false, so the text goes through appendTextWithListener rather than
                // playTextWithListener.
                speak(text, false, model.ttsPriority, object : PlayListener {

                    override fun onStart(id: Int) {}

                    override fun onComplete(id: Int) {
                        TalroRaTracker.trackSwitch(model.msgId, model.templateId)
                    }

                })
                // Tracked right after queuing, before playback ends. It passes the raw priority
                // integer rather than the mapped Priority.
                TalroRaTracker.trackTtsWithControl(model.msgId, model.templateId, text, 1, model.priority)
            }
        } catch (e: Exception) {
            TalroRaTracker.reportTtsPlayError("pushTtsPlay", e.message)
            DriverLogger.getInstance().logMessage("pushTtsPlay msg err : " + e.message)
        }
    }

    /**
     * A null listener falls back to DefaultTtsListener, which only tracks an analytics event on
     * completion.
     */
    private fun speak(text: String, force: Boolean, priority: Priority, listener: PlayListener?) {
        val baseListener = listener ?: DefaultTtsListener()

        if (force) {
            Tts.playTextWithListener(text, priority, baseListener)
        } else {
            Tts.appendTextWithListener(text, priority, baseListener)
        }
    }

    class DefaultTtsListener internal constructor() : PlayListener {

        override fun onStart(id: Int) {
        }

        override fun onComplete(id: Int) {
            OmegaSDKAdapter.trackEvent("ibt_gd_voice_broadcast_sw")
        }
    }
}
