/*
 * Sends voice broadcast analytics. Two methods post OmegaSDKAdapter events keyed by a composite
 * msg_id, and one files a ttsPlayErr error report through ReporterSingleton. The methods keep no
 * state and can be called in any order.
 */
package app.talrora

import analysis.ExtraParams2
import analysis.ReportParams
import analysis.ReporterSingleton
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import java.util.HashMap

/**
 * 语音播报埋点
 */
object TalroRaTracker {

    fun trackSwitch(msgId: String?, suffix: String?) {
        val paramsMap: MutableMap<String, Any?> = HashMap()
        // A null or empty id becomes "_", so with suffix "on" the final msg_id is "_#on". A null
        // suffix is appended as the text "null".
        if (msgId.isNullOrEmpty()) {
            paramsMap["msg_id"] = "_"
        } else {
            paramsMap["msg_id"] = msgId
        }
        paramsMap["msg_id"] = paramsMap["msg_id"].toString() + "#" + suffix
        OmegaSDKAdapter.trackEvent("ibt_gd_voice_broadcast_sw", paramsMap)
    }

    /**
     * 播报错误上报
     */
    fun reportTtsPlayError(subTag: String, message: String?) {
        val extra = ExtraParams2(value1 = message)
        val params = ReportParams(tag = "ttsPlayErr", subTag = subTag, extras = extra)
        ReporterSingleton.getInstance().reportErrorSimple(params, null)
    }



    fun trackTtsWithControl(
        msgId: String?, suffix: String?,
        content: String?, imcControl: Int?, priority: Int?
    ) {
        val paramsMap: MutableMap<String, Any?> = HashMap()
        if (msgId.isNullOrEmpty()) {
            paramsMap["msg_id"] = "_"
        } else {
            paramsMap["msg_id"] = msgId
        }
        paramsMap["msg_id"] = paramsMap["msg_id"].toString() + "#" + suffix
        // The control, content and priority values go into the map even when they are null.
        paramsMap["imc_control"] = imcControl
        paramsMap["content"] = content
        paramsMap["priority"] = priority
        OmegaSDKAdapter.trackEvent("ibt_driver_tts_with_control_play_bt", paramsMap)
    }
}
