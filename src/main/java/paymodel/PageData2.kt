/*
 * What the pay-method select page draws: every pay-method row and the groups (channel configs) that
 * place those rows on the page, and the account's freeze notice (while a valid one shows, the
 * selection step of daldelix leaves the selection as it is), and the page's rules text (the
 * settings page shows it from its rules icon).
 */
package paymodel

import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo

class PageData2 {
    var items: List<PayMethodItemInfo>? = null
    var channels: List<ChannelConfig>? = null
    var freezeData: AccountFreezeData? = null
    @JvmField var ruleInfo: String? = null
}
