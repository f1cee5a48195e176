/*
 * Holds polling-timeout settings that Gson fills by the serialized names: nullable title, message
 * and button texts, an action string that defaults to ACTION_NONE, and an integer flag.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 轮询超时信息
 */
data class PollingTimeoutInfo(

        // 标题
        @field:SerializedName("title") var title: String? = null,
        // 信息
        @field:SerializedName("msg") var msg: String? = null,
        // 按钮文案
        @field:SerializedName("confirm_text") var button: String? = null,
        // 超时行为：refresh、close_redirect、none
        @field:SerializedName("confirm_action") var action: String = ACTION_NONE,

        // pending 状态监控开关
        @field:SerializedName("pending_need_monitor_flag") var pendingNeedMonitorFlag: Int = 0,
        ) : Serializable {
    /**
     * These are the strings the action field is compared against; any other string matches none of
     * them.
     */
    companion object {
        const val ACTION_NONE = "none"
        const val ACTION_REFRESH = "refresh"
        const val ACTION_CLOSE_REDIRECT = "close_redirect"
    }
}
