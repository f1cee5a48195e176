/*
 * Gson-mapped body of one pushed message; every field is nullable and stays null when the JSON
 * omits its key.
 */
package push.model

import com.google.gson.annotations.SerializedName

data class MsgModel(
        /** 消息内容 */
        @SerializedName("content") val content: String? = null,
        /** 图片Url */
        @SerializedName("image") val image: String? = null,
        /** 点击消息跳转链接 */
        @SerializedName("jump_url") val jumpUrl: String? = null,
        /** 消息标题 */
        @SerializedName("title") val title: String? = null)
