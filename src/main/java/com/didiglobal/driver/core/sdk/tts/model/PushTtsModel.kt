/*
 * Gson model of a push TTS payload, mapped from snake_case JSON keys. A derived ttsPriority turns
 * the integer priority into the Tts Priority enum. equals, hashCode and toString are written out
 * over all seven constructor fields, including the private needSave flag.
 */
package com.didiglobal.driver.core.sdk.tts.model

import com.didichuxing.driver.sdk.tts.Priority
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson uses it, and keys
 * missing from the JSON keep these defaults; for example, a missing tts_show_type leaves 0.
 */
data class PushTtsModel(
        // 要播放的语音
        @SerializedName("tts_text") val ttsText: String? = null,
        // 判断是否显示气泡
        @SerializedName("tts_show_type") val ttsShowType: Int = 0,
        @SerializedName("tts_priority") val priority: Int? = null,
        @SerializedName("need_save") private val needSave: Int = 0,
        // 气泡的文本
        @SerializedName("toast_text") val toastText: String? = null,
        @SerializedName("msg_id") val msgId: String? = null,
        @SerializedName("template_id") val templateId: String? = null
) : Serializable {

    /**
     * 播报优先级
     */
    val ttsPriority: Priority
        get() {
            // Maps 0 through 4 onto named priorities. A missing priority or any other value, such
            // as 7 or -1, yields INVALID.
            priority?.run {
                return when (priority) {
                    0 -> Priority.MANUAL
                    1 -> Priority.NAVI
                    2 -> Priority.PUSH_MSG
                    3 -> Priority.ORDER
                    4 -> Priority.PUSH_MSG_HP
                    else -> Priority.INVALID
                }
            }
            return Priority.INVALID

        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTtsModel) return false

        // Compares field by field in constructor order, so two payloads that differ only in
        // need_save are not equal.
        if (ttsText != other.ttsText) return false
        if (ttsShowType != other.ttsShowType) return false
        if (priority != other.priority) return false
        if (needSave != other.needSave) return false
        if (toastText != other.toastText) return false
        if (msgId != other.msgId) return false
        if (templateId != other.templateId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields with a multiplier of 31 in the same order as equals. Null strings and a
        // null priority contribute 0, so a model built entirely from defaults hashes to 0.
        var result = ttsText?.hashCode() ?: 0
        result = 31 * result + ttsShowType
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + needSave
        result = 31 * result + (toastText?.hashCode() ?: 0)
        result = 31 * result + (msgId?.hashCode() ?: 0)
        result = 31 * result + (templateId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushTtsModel(ttsText=$ttsText, ttsShowType=$ttsShowType, priority=$priority, needSave=$needSave, toastText=$toastText, msgId=$msgId, templateId=$templateId)"
    }

}
