/*
 * What the pay-method select page draws: every pay-method row and the groups (channel configs) that
 * place those rows on the page.
 */
package paymodel

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo

class PageData2 {
    var items: List<PayMethodItemInfo>? = null
    var channels: List<ChannelConfig>? = null
}
