/*
 * Loads the pay-method select page from the list the caller put into the list parameters (no
 * server is asked). Each method becomes a row; balance rows (channels 120 and 190) form the main
 * group on top and the other methods the group below. A parameter without methods fails the load.
 */
package com.didi.sdk.global.sign.presenter

import com.didi.sdk.global.DidiGlobalPayMethodListData
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.PayMethodSelVM
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import paymodel.PageData2
import paymodel.ChannelConfig

class PayMethodListParamPresenter(private val vm: PayMethodSelVM) : BasePresenter() {

    override fun request(entrance: DidiGlobalPayMethodListData.Entrance?) {
        val methods = vm.getPayMethodListParam().list
        if (methods.isNullOrEmpty()) {
            callback?.onFailed()
            return
        }
        val items = methods.map { toItem(it) }
        val balances = items.filter { PayMethodSelectUtils.isSpecialChannel(it.channelId) }
        val others = items.filter { !PayMethodSelectUtils.isSpecialChannel(it.channelId) }
        val channels = ArrayList<ChannelConfig>()
        if (balances.isNotEmpty()) {
            channels.add(ChannelConfig().apply {
                itemList = balances
                channelIds = balances.map { it.channelId }
            })
        }
        if (others.isNotEmpty()) {
            channels.add(ChannelConfig().apply { itemList = others })
        }
        vm.onPageData(PageData2().apply {
            this.items = items
            this.channels = channels
        })
        callback?.onSuccess()
    }

    private fun toItem(info: DidiGlobalPayMethodListData.PayMethodInfo) = PayMethodItemInfo().apply {
        channelId = info.channelId
        cardIndex = info.cardIndex
        combineTag = info.combineTag?.toIntOrNull() ?: 0
        sufficient = info.isSufficient
        style = 1
        status = 1
    }
}
