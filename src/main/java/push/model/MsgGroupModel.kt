/*
 * Gson-mapped display data for a message group: an optional icon and title.
 */
package push.model

import com.google.gson.annotations.SerializedName

data class MsgGroupModel(
        /** 消息组图标 */
        @SerializedName("icon") val icon: String? = null,
        /** 消息组标题 */
        @SerializedName("title") val title: String? = null)
