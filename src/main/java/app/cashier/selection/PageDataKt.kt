/*
 * Finds the selected payment method on a page by scanning tabs in list order, using the
 * TabPageData extensions.
 */
package app.cashier.selection

import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData

/**
 * Returns the selection of the first tab that has one, or null when tabs is empty or nothing is
 * selected.
 */
public fun PageData.firstPayMethod(): PayMethodItemData? {
    var result: PayMethodItemData? = null
    for (t in tabs) {
        result = t.selectedItem()
        if (result != null) {
            break
        }
    }
    return result
}


/**
 * Falls back to 0 when no tab has a selection, including when tabs is empty.
 */
public fun PageData.selectedTabIndex(): Int {
    for (indexedValue in tabs.withIndex()) {
        val index = indexedValue.index
        val t = indexedValue.value
        if (t.hasSelectedItem()) {
            return index
        }
    }
    return 0
}
