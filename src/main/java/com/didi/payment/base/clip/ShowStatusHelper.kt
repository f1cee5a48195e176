/*
 * Keeps an in-memory, per-process record of whether each PageType's popup has been shown; every
 * entry starts false and nothing is persisted.
 */
package com.didi.payment.base.clip

// 创建一个用于存储每个页面弹框显示状态的 Map
object ShowStatusHelper {

    // 初始化显示状态，默认为 false（未展示）
    private val pageShownStatus: MutableMap<PageType, Boolean> = mutableMapOf(
        *PageType.entries.map { it to false }.toTypedArray()
    )

    // 根据页面类型获取弹框展示状态（true 表示已展示, false 表示未展示）
    fun getShowStatus(pageType: PageType): Boolean = pageShownStatus[pageType] == true


    // 更新页面的弹框展示状态
    fun updateShownStatus(pageType: PageType, isShown: Boolean) {
        // Overwrites any earlier value, so passing false makes the page report not-shown again.
        pageShownStatus[pageType] = isShown
    }
}
