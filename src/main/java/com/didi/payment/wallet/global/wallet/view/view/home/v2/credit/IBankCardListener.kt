/*
 * What a bank card list row reports to its page: a tap on the row, a tap on its guide strip (or a
 * reauthorize tap) with the action and its label, and a guide's marketing info to record.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.didi.payment.marketing.model.MarketingInfo

interface IBankCardListener {
    fun onBankCardClick(position: Int, item: Entry?)

    fun onNubankGuideClick(item: Entry?, action: Int, label: String)

    fun onMarketingRequest(info: MarketingInfo)
}
