/*
 * Assigns a style to each channel 190 item from its usability, status and sufficiency flags, then
 * hides items by channel rules. The style pass must run before the hiding pass, because hiding
 * reads the style just set.
 */
package daldelix

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import pagedata.PageData2

class PayItemStateProcessor : PageProcessor {
    override fun process(pageData: PageData2) {
        processItems(pageData)
        hideRedundantItems(pageData)
    }

    private fun processItems(pageData: PageData2) {
        pageData.items?.forEach { item ->
            if (item.channelId == 190) {
                resolveItemState(item)
            }
        }
    }

    /**
     * The first matching branch wins: a usable item or a status other than 1 gives style 2,
     * isSufficient gives style 3 unless marketingTag is a zero string, and otherwise sufficient
     * gives style 1.
     */
    private fun resolveItemState(item: PayMethodItemInfo) {
        when {
            item.channelId != 190 -> return
            PayMethodSelectUtils.isDirectlyUsable(item) -> {
                item.style = 2;
            }
            item.status != 1 -> {
                item.style = 2;
            }
            item.isSufficient -> {
                if (PayMethodSelectUtils.isZeroString(item.marketingTag)) {
                    item.style = 2
                } else {
                    item.style = 3
                }
            }
            else -> {
                if (item.sufficient) {
                    item.style = 1
                } else {
                    item.style = 2;
                }
            }
        }
    }

    /**
     * Among channel 190 items, only those ending with style 1 stay visible; channel 120 items are
     * hidden unless they are grayed.
     */
    private fun hideRedundantItems(pageData: PageData2) {
        pageData.items?.forEach { item ->
            if (item.channelId == 190 && item.style != 1) {
                item.isHidden = true
            }
            if (item.isChannel120 && !item.isGrayed) {
                item.isHidden = true
            }
        }
    }
}
