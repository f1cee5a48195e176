/*
 * Gson model for one tab tip: target tab, text, tag, show limit, reset value and auto-dismiss
 * delay.
 */
package com.didiglobal.fleet.view.tips

import com.google.gson.annotations.SerializedName

/**
 * tabIndex counts from 1: TabTipsManager looks up tab tabIndex-1, so 1 means the first tab.
 * Every parameter has a default, so Kotlin gives the no-argument constructor Gson builds with and
 * a field the page leaves out keeps its default (limitedShowTimes 3).
 */
data class TabTipsModel(
    @SerializedName("tabIndex")
    val tabIndex: Int = 0,
    //限制显示次数，不传默认值为3次
    @SerializedName("limitedShowTimes")
    val mLimitedTimes: Int = 3,
    //tips标识，也用作显示次数记录的键前缀
    @SerializedName("tabTipsTag")
    val mTabTipsTag: String? = null,
    //tips文案
    @SerializedName("tipsString")
    val mTipsString: String? = null,
    //重置次数，用于重置tips显示次数
    @SerializedName("resetShowedTimes")
    val mResetShowedTimes: Int? = null,
    //自动关闭时间，毫秒，不传默认为0
    @SerializedName("autoDismissTime")
    val mAutoDismissTime: Long = 0L,
)
