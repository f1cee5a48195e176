/*
 * Describes one pay-method row: display texts, icon and tags, channel and card brands, balance
 * data, the server action for selection, and flags for folded, disabled, signed and selected
 * state. Every field is mutable and either nullable or defaulted, so a fresh instance is usable
 * before any field is filled.
 */
package com.didi.global.fintech.cashier.soda.v2.model

import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.Payment
import java.io.Serializable

class PayMethodItemData: Serializable {
    var itemType: String? = null
    var channelId: Int? = null
    var cardBrands: List<String>? = null
    var title: String? = null
    var subTitle: String? = null
    var iconUrl: String? = null
    var formatBalance: String? = null
    var discountTags: ArrayList<String>? = null
    var selectAction: CashierAction? = null
    var guideInfo: Payment.GuideInfo? = null
    var extraInfo: Payment.ExtraInfo? = null
    var marketExt: String? = null
    var balanceDisplay: String? = null
    var isFolded: Boolean = false
    var disabled: Boolean = false
    var isSigned: Boolean = false

    var addPaymentInfo: AddPaymentInfo? = null

    /**
     * Starts as SELECT until a caller sets another click action.
     */
    var localClkAction = SodaClkAction.SELECT

    var balanceInfo: Payment.BalanceInfo? = null

    var isSelected = false
}
