/*
 * Extension helpers that read flags from a PayMethodItemData and convert it into a
 * GPayMethodItemV2 without changing the source item.
 */
package cashier.paymethod2

import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.model.net.response.BalanceActionType
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2

fun PayMethodItemData.getClkAction(): SodaClkAction {
    return this.localClkAction
}

val PayMethodItemData.isBindCard: Boolean
    get() = this.itemType == "bind_card"

fun PayMethodItemData.isBindType(): Boolean {
    // A null itemType gives false, because the safe call yields null and null == true is false.
    return this.itemType?.startsWith("bind_") == true
}

fun PayMethodItemData.isNotDisabled(): Boolean {
    // True only when isDisabled is exactly false.
    return this.disabled == false
}

// channel 190 whose balance carries an unlock action
fun PayMethodItemData.isBalanceUnlock(): Boolean {
    return this.channelId == 190 &&
            this.balanceInfo?.balanceAction?.type == BalanceActionType.UNLOCK.value

}

fun PayMethodItemData.isAvailable(): Boolean {
    return this.isSelected
}

fun PayMethodItemData.toGPayMethodItemV2(): GPayMethodItemV2 {
    val res = GPayMethodItemV2()
    res.channelId = this.channelId
    // With no extraInfo, the result carries only channelId, and its extraInfo stays at whatever
    // GPayMethodItemV2 starts with.
    val info = this.extraInfo?: return res
    res.extraInfo = GPayMethodItemV2.ExtraInfoV2()
    res.extraInfo?.also {
        it.cardIndex = info.cardIndex
        it.fundingSource = info.fundingSource
        it.signIndex = info.signIndex
        it.installmentNumber = info.installmentNumber
    }
    return res
}
