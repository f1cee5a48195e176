/*
 * Picks a primary selected item and reconciles the other selections around it. It does nothing
 * when a valid freeze banner exists. Otherwise it finds the first combinable, preferred item with
 * style 3 and selects it. It then deselects items incompatible with that item and makes sure one
 * compatible item is selected.
 */
package daldelix

import androidx.annotation.RestrictTo
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import com.didi.sdk.global.sign.view.helper.PayMethodSelectHelper
import pagedata.PageData2

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SelectedItemChooser : PageProcessor {
    override fun process(pageData: PageData2) {
        pageData.items?.let { items ->
            if (PayMethodSelectUtils.hasValidFreezeBanner(pageData.freezeData)) {
                return
            }
            val primaryItem = getFirstCombinableItem(items)
            primaryItem?.let {
                updateCompatibility(it, items)
            }
        }
    }

    /**
     * Needs the style 3 that PayItemStateProcessor assigns, so it must run after that processor;
     * it returns null when no item qualifies.
     */
    private fun getFirstCombinableItem(items: List<PayMethodItemInfo>?): PayMethodItemInfo? {
        items?.forEach { item ->
            if (PayMethodSelectUtils.isCombinable(item)
                && item.style == 3
                && item.isPreferred
            ) {
                item.isSelected = item.isPreferred
                return item
            }
        }
        return null
    }

    private fun updateCompatibility(
        primaryItem: PayMethodItemInfo,
        items: List<PayMethodItemInfo>?
    ) {
        var hasCompatibleSelected = false
        var firstCompatibleItem: PayMethodItemInfo? = null

        items?.let {
            it.forEach { item ->

                if (primaryItem == item) return@forEach
                if (PayMethodSelectHelper.isCompatible(primaryItem, item)) {
                    firstCompatibleItem ?: let { firstCompatibleItem = item }
                    if (!hasCompatibleSelected) {
                        hasCompatibleSelected = item.isSelected
                    }
                } else {
                    item.isSelected = false
                }
            }

            // Example: with primary A, unselected compatible items B and D, and selected
            // incompatible item C, C is cleared and B, the first compatible item, becomes
            // selected.
            if (!hasCompatibleSelected) {
                firstCompatibleItem?.isSelected = true
            }
        }
    }
}
