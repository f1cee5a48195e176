/*
 * Finds a group's selected payment item, checking visible items before hidden ones.
 */
package app.cashier.selection

import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData

/**
 * A selected visible item wins over a selected hidden one; the result is null when neither list
 * has a selection.
 */
fun PayMethodGroupData.selectedItem(): PayMethodItemData? {
    val showItemList = showItemList
    return showItemList.firstOrNull { it.isSelected } ?: run {
        val hideItemList = hideItemList
        hideItemList.firstOrNull { it.isSelected }
    }
}

/**
 * Same search as selectedItem, but it only reports whether a match exists.
 */
fun PayMethodGroupData.hasSelectedItem(): Boolean {
    val showItemList = showItemList
    return (showItemList.firstOrNull { it.isSelected } != null) || (hideItemList.firstOrNull { it.isSelected } != null)
}
