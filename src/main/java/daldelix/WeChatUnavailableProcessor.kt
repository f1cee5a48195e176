/*
 * Makes hidden channel 278 items visible again, with style 1 and a replacement subtitle.
 */
package daldelix

import com.didi.payment.base.utils.ApkCheckUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didi.sdk.payment.R
import pagedata.PageData2

class WeChatUnavailableProcessor : PageProcessor {
    override fun process(pageData: PageData2) {
        pageData.items?.forEach { item ->
            if (item.channelId == 278 && item.isHidden) {
                // Requires uninstallDisplayType 1 and checkWeChatInstalled returning false; this
                // step runs after the hiding processors, so it can reverse their flag.
                if (item.payPresenter.uninstallDisplayType == 1
                    && !ApkCheckUtils.checkWeChatInstalled()
                ) {
                    item.isHidden = false
                    item.style = 1
                    item.subTitle =
                        UiUtils.getString(R.string.Fintech_Payment_Pay_NlWa_KulX)
                }
            }

        }
    }
}
