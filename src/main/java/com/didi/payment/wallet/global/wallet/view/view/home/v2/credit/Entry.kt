/*
 * One row of the bank card list (BankCardListActivity): a saved card (it has a cardIndex, or is
 * the Nubank channel 229) or the add-card row. It carries the row's icon, name, description, the
 * right-side tip (expiry text first, else the list guide title), an optional guide strip
 * (subTitle), a sub-info line, the add-card red dot setting and, with listGuideSelectAction 1 on
 * channel 229, a tap that asks to reauthorize.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import java.io.Serializable

data class Entry(
    var channelId: Int? = null,
    var cardIndex: String? = null,
    var iconUrl: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var expiredDesc: String? = null,
    var listGuideTitle: String? = null,
    var listGuideSelectAction: Int? = null,
    var subTitle: SubTitleInfo? = null,
    var subTitleDesc: String? = null,
    var addCardReddDotControl: AddCardReddDotControl? = null
) : Serializable
