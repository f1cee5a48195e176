/*
 * Runs last in the chain, passing the item list to PayMethodSelectUtils.updateCombineFlag after
 * selection has settled.
 */
package daldelix

import androidx.annotation.RestrictTo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import pagedata.PageData2

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ItemSorter : PageProcessor {
    override fun process(pageData: PageData2) {
        PayMethodSelectUtils.updateCombineFlag(pageData.items)
    }
}
