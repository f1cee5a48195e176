/*
 * Gson-mapped envelope of one push, nesting the group and message models beside their ids, send
 * time and trace id; any key missing from the JSON leaves its field null.
 */
package push.model

import com.google.gson.annotations.SerializedName

data class MsgPushModel(
        /** 消息组数据 */
        @SerializedName("group") val group: MsgGroupModel? = null,
        /** 组Id */
        @SerializedName("group_type") val groupType: String? = null,
        /** 消息数据 */
        @SerializedName("message") val message: MsgModel? = null,
        /** 消息Id */
        @SerializedName("message_id") val messageId: String? = null,
        /** 发送时间 */
        @SerializedName("send_time") val sendTime: Long? = null,
        /** traceId */
        @SerializedName("trace_id") val traceId: String? = null) {
    companion object {
    }
}
