/*
 * Logging and tracking helpers that forward to the host held in VoipManager's config. Errors go to
 * logcat and to the host's recordLog, and debug text goes only to recordLog. reportEvent builds
 * one map of optional keys plus the current call's details and sends it as a single tracking
 * event. If config or host is null, nothing reaches the host.
 */
package com.didichuxing.comp.telecom.core

import android.util.Log
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

object VoipLogger {

    // Intentionally a no-op: debug messages are not written anywhere
    @JvmStatic
    fun log(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun logError(tag: String? = null, msg: String? = null, ex: Throwable? = null) {
        // A null tag or msg prints as empty text, so the line is never empty.
        Log.e("VoipCall", "${tag ?: ""} - ${msg ?: ""}", ex)
        // Only msg and the exception text reach recordLog; a null ex is written as the word null.
        VoipManager.getInstance().config?.host?.recordLog("VoipCall", "$msg : ${ex?.toString()}")
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        val mergedMsg = "${tag ?: ""} - ${msg ?: ""}"
        VoipManager.getInstance().config?.host?.recordLog("VoipCall", mergedMsg)
    }

    /**
     * 打点
     * @param subTag sub_tag
     * @param key1 key1
     * @param key2 key2
     * @param key3 key3
     * @param key4 key4
     * @param key5 key5
     */
    @JvmStatic
    fun reportEvent(
        subTag: String?,
        key1: String? = null,
        key2: String? = null,
        key3: String? = null,
        key4: String? = null,
        key5: String? = null
    ) {
        // Any exception is swallowed, so tracking can never break the caller.
        try {
            val data = hashMapOf<String, Any>(
                "tag" to "ibt_voip_sdk"
            )

            subTag?.let { data.put("sub_tag", it) }
            key1?.let { data.put("key1", it) }
            key2?.let { data.put("key2", it) }
            key3?.let { data.put("key3", it) }
            key4?.let { data.put("key4", it) }
            key5?.let { data.put("key5", it) }

            // appid and site are added only when the current call is a VoipAudioCall and the value
            // is non-empty.
            val model = (CallManager.getInstance().currentCall as? VoipAudioCall)?.model
            model?.roomInfo?.appId?.takeIf { l -> l.isNotEmpty() }?.let { data.put("appid", it) }
            model?.roomInfo?.site?.takeIf { l -> l.isNotEmpty() }?.let { data.put("site", it) }

            VoipManager.getInstance()?.config?.host?.trackEvent("pub_common_important_ev_2507_bt", data)
        } catch (e: Exception) {
        }
    }
}
