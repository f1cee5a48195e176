/*
 * Builds a PayMethodState from three JSON strings: a config object, a list of groups and a list of
 * payment items. Items are flattened so that each channel 150 item is replaced by its card
 * entries, which take over the parent's shared fields. The full item list then goes to
 * PayMethodHandlerChain.process, and every item is logged before and after that call.
 */
package com.didi.global.fintech.cashier.estimate

import chain.PayMethodHandlerChain
import com.didi.global.fintech.cashier.estimate.model.PayMethodCfgData
import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.serverClickAction
import com.didi.global.fintech.cashier.estimate.model.ext.isChecked
import com.google.gson.reflect.TypeToken
import json.JsonCodec
import logging2.AppLogger
import cashier.payment.PayMethodState

object PayMethodDataParser {

    fun getPageData(cfgJson: String?, groupsJson: String?, itemsJson: String?): PayMethodState {
        val pageData = PayMethodState()

        pageData.cfg = JsonCodec.fromJson(cfgJson, PayMethodCfgData::class.java, "scene_estimate")
        // Gson needs a TypeToken here because the element type of a generic List is erased at
        // runtime.
        val listType = object : TypeToken<List<PayMethodGroupData>>() {}.type
        pageData.groups = JsonCodec.fromJsonByType(
            groupsJson,
            listType,
            "scene_estimate"
        )
        val serverItems: List<PayMethodItemData>? = JsonCodec.parseByType(
            itemsJson,
            object : TypeToken<List<PayMethodItemData>>() {}.type
        )
        // A null item list adds nothing. Otherwise items keep server order, and a channel 150
        // parent is left out in favour of its cards.
        serverItems?.forEach { item ->
            if (item.channelId != 150) {
                pageData.items.add(item)
            } else {
                // Channel 150 is expanded into its card entries, which inherit the parent's settings
                item.cardItemDataLst?.forEach { cardItem ->
                    cardItem.channelId = item.channelId
                    cardItem.allowedCombineTags = item.allowedCombineTags
                    cardItem.combineTag = item.combineTag
                    cardItem.signed = item.signed
                    cardItem.logData = item.logData
                    // The card stays disabled if either side is: a parent at 1 and a card at 0
                    // give 1, and both at 0 give 0.
                    cardItem.cardDisabled =
                        if (item.disabled == 1 || cardItem.cardDisabled == 1) 1 else 0
                    // A card is selected only when its cardIndex equals the parent's and the
                    // parent is checked. Two null indexes also count as equal here.
                    cardItem.selected =
                        if (item.cardIndex.equals(cardItem.cardIndex) && item.isChecked) 1 else 0
                    pageData.items.add(cardItem)
                }
            }
        }

        // Items are logged before and after the chain, so its effect on each item can be compared
        // in the log.
        pageData.items.forEach {
            AppLogger.logInfo(
                "item",
                "channelId=${it.channelId} enabled=${it.disabled} serverClkAction=${it.serverClickAction} selected=${it.selected} signed=${it.signed} sufficient=${it.sufficient}"
            )
        }
        PayMethodHandlerChain.process(pageData)
        AppLogger.logInfo("item", "////////after HandlerChain.process")
        pageData.items.forEach {
            AppLogger.logInfo(
                "item",
                "channelId=${it.channelId} enabled=${it.disabled} serverClkAction=${it.serverClickAction} selected=${it.selected} signed=${it.signed} sufficient=${it.sufficient}"
            )
        }

        return pageData
    }
}
