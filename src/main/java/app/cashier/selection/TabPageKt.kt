/*
 * Tab-level selection lookups that walk a tab's groups in list order, using the group extensions.
 */
package app.cashier.selection

import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.model.TabPageData

/**
 * Stops at the first group with a selection, so later groups are ignored; null if no group has
 * one.
 */
public fun TabPageData.selectedItem(): PayMethodItemData? {
    var result: PayMethodItemData? = null
    for (t in groupDataList) {
        result = t.selectedItem()
        if (result != null) {
            break
        }
    }
    return result
}


public fun TabPageData.hasSelectedItem(): Boolean {
    val groupDataList = groupDataList
    return groupDataList.firstOrNull { it.hasSelectedItem() } != null
}
