/*
 * Derives status and style for channel 229 items from their pay presenter.
 */
package daldelix

import androidx.annotation.RestrictTo
import pagedata.PageData2

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CardStatusProcessor : PageProcessor {
    override fun process(pageData: PageData2) {
        pageData.run {
            this.items?.forEach {
                if (it.channelId == 229) {
                    // Status falls back to 1 when there is no presenter; status 5 then yields
                    // style 2, and any other status yields style 1.
                    it.status = 1
                    val presenter = it.payPresenter
                    if (presenter != null) {
                        it.status = presenter.status
                    }
                    if (it.status == 5) {
                        it.style = 2
                    } else {
                        it.style = 1
                    }
                }
            }
        }
    }
}
