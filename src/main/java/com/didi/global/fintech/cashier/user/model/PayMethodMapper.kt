/*
 * Converts pay-method items between GPayMethodItem and GPayMethodItemV2 in both directions,
 * copying the channel id and the extra-info fields field by field. A null extra-info stays null on
 * either side.
 */
package com.didi.global.fintech.cashier.user.model

/**
 * Arguments are positional, so their order must match the ExtraInfoV2 constructor's parameter
 * order.
 */
private fun GPayMethodItem.ExtraInfo?.toExtraInfoV2(): GPayMethodItemV2.ExtraInfoV2? {
    return this?.let {
        GPayMethodItemV2.ExtraInfoV2(
            it.cardIndex,
            it.installmentNumber,
            it.installmentAmount,
            it.fundingSource,
            it.signIndex,
            firstRepayDay = it.firstRepayDay,
            extraData = it.extraData
        )
    }
}

fun ArrayList<GPayMethodItemV2>?.toGPayMethodItems(): ArrayList<GPayMethodItem>? {
    // Null and empty input both return null, never an empty list, so callers must handle the two
    // cases the same way.
    if (isNullOrEmpty()) {
        return null
    }
    val itemList = ArrayList<GPayMethodItem>()
    this.forEach {
        val extraInfoV2 = it.extraInfo
        if (extraInfoV2 == null) {
            itemList.add(GPayMethodItem(it.channelId, null))
        } else {
            val extraInfo = GPayMethodItem.ExtraInfo(
                cardIndex = extraInfoV2.cardIndex,
                installmentNumber = extraInfoV2.installmentNumber,
                installmentAmount = extraInfoV2.installmentAmount,
                fundingSource = extraInfoV2.fundingSource,
                signIndex = extraInfoV2.signIndex,
                firstRepayDay = extraInfoV2.firstRepayDay,
                extraData = extraInfoV2.extraData
            )
            itemList.add(GPayMethodItem(it.channelId, extraInfo))
        }
    }
    return itemList
}

fun toGPayMethodItemV2(item: GPayMethodItem): GPayMethodItemV2 {
    return GPayMethodItemV2(item.channelId, item.extraInfo.toExtraInfoV2())
}
