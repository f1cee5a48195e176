/*
 * Prepares a freshly parsed estimate page for its views: each group gets its position and its
 * items, taken from the page's item list by the group's pay-tool indexes (sorted_pay_tool_index:
 * the rows shown; fold_pay_tool_index: the rows folded under "show more", marked changed, which
 * the group tracking reports as is_fold). Every item gets its position within its group, which
 * the click tracking reads as first/second/third/other.
 */
package chain

import cashier.payment.PayMethodState
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData

object PayMethodHandlerChain {

    fun process(state: PayMethodState) {
        state.groups?.forEachIndexed { groupIndex, group ->
            group.groupIndex = groupIndex
            val visible = pick(state.items, group.groupCommonCfg?.showIndexLst)
            val folded = pick(state.items, group.groupCommonCfg?.hideIndexLst)
            folded.forEach { it.changed = true }
            (visible + folded).forEachIndexed { index, item -> item.index = index }
            group.visibleItems = visible
            group.sourceItems = folded
        }
    }

    /** The items whose pay-tool index is listed, in the list's order. */
    private fun pick(items: List<PayMethodItemData>, indexes: List<String>?): List<PayMethodItemData> {
        val picked = ArrayList<PayMethodItemData>()
        indexes?.forEach { index ->
            items.filter { it.commonCfg?.payToolIndex == index }.forEach { picked.add(it) }
        }
        return picked
    }
}
