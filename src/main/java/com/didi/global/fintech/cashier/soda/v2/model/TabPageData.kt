/*
 * Model for one tab: its pay-method groups in display order, labels, empty-state info, an optional
 * pending item, and isFirstShow, which starts true.
 */
package com.didi.global.fintech.cashier.soda.v2.model

import com.didi.global.fintech.cashier.model.net.response.TabItemEmptyInfo
import java.io.Serializable

class TabPageData : Serializable {
    val groupDataList: MutableList<PayMethodGroupData> = ArrayList()
    var tabId: String? = null
    var tabName: String? = null
    var tabDesc: String? = null
    var tabEmptyInfo: TabItemEmptyInfo? = null
    var pendingItemData: PayMethodItemData? = null
    var isFirstShow = true
}
