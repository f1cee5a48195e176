/*
 * Turns a HomePageInfoV4 response into the flat card list for the wallet home scroll view, and
 * passes visibility and lifecycle signals on to its adapter. convertHomeInfo walks the regions in
 * server order. It drops regions that their binder or a local rule rejects, adds a title card
 * where needed, then appends the region's own cards, each tagged with a RegionInfo. setData keeps
 * the list the base class returns and may scroll once to the gift card, driven by the shared
 * static flag WalletExtraConstant.ANCHOR_HOME_CARD.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.base.cons.WalletExtraConstant
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContent
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.asset.FinanceBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.bulletin.BulletinBoardBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message.MessageSlipBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomePageInfoV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo

class HomeContentV4 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    HomeScrollContent<HomePageInfoV4, CardInfo, HomeContentV4Adapter>(context, attr) {

    /**
     * A null response, null framework or null contentUI, an empty region list and null regions all
     * add nothing, so the result can be an empty list.
     */
    override fun convertHomeInfo(homePageInfoV4: HomePageInfoV4?): MutableList<CardInfo> {
        val cardInfoList = mutableListOf<CardInfo>()
        homePageInfoV4?.framework?.contentUI?.let { contentUIList ->
            if (contentUIList.isNotEmpty()) {
                // This is computed over the whole list before the loop, so a freeze or KYC region
                // listed before the market region is dropped as well.
                val showKycRegion = contentUIList.any { it?.regionType == "marketRegion" }
                contentUIList.forEach { regionInfo ->
                    if (regionInfo != null) {
                        when (regionInfo.regionType) {
                            "messageSlipRegion" -> {
                                if (!MessageSlipBinder.needShow(regionInfo)) {
                                    // Inside forEach, return@forEach acts as continue: the region
                                    // adds neither a title card nor any items.
                                    return@forEach
                                }
                            }
                            "bulletinBoardRegion" -> {
                                if (!BulletinBoardBinderV4.needShow(regionInfo)) {
                                    return@forEach
                                }
                            }
                            "marketRegion" -> {
                                if (regionInfo.info.isNullOrEmpty()) {
                                    return@forEach
                                }
                                // A market region is kept only when its first item carries a
                                // non-empty data object.
                                if (regionInfo.info[0]?.data == null || regionInfo.info[0]?.data?.size() == 0) {
                                    return@forEach
                                }
                                // The banner event fires only when logData is present; the region
                                // is shown either way.
                                val jsonEventData = regionInfo.info[0]?.data.getJsonObjectByKey("logData")
                                if (jsonEventData != null) {
                                    val params = mutableMapOf<String, Any?>()
                                    params["reach_type"] = jsonEventData.getStringByKey("reach_type")
                                    params["reach_name"] = jsonEventData.getStringByKey("reach_name")
                                    params["from_id"] = jsonEventData.getStringByKey("from_id")
                                    params["reach_id"] = jsonEventData.getStringByKey("reach_id")
                                    FinOmegaSDK.trackEventV2("fin_wallet_banner_reach_component_return_bt", params)
                                }
                            }
                            "financeRegion" -> {
                                // handleResourceData runs before the emptiness check, so the check
                                // sees info as it stands after that call.
                                FinanceBinder.handleResourceData(regionInfo)
                                if (regionInfo.info.isNullOrEmpty()) {
                                    return@forEach
                                }
                            }
                            // Freeze and KYC regions are hidden when a market region is present
                            "freezeRegion",
                            "kycRegion" -> {
                                if (showKycRegion) {
                                    return@forEach
                                }
                            }
                        }
                        // The title card is added before the region's items, so it sits directly
                        // above them unless it is attached to a matching item instead.
                        configTitleCard(regionInfo, cardInfoList)
                        if (!regionInfo.info.isNullOrEmpty()) {
                            regionInfo.info.forEach { subInfo ->
                                if (subInfo?.regionInfo == null && subInfo != null) {
                                    subInfo.regionInfo = RegionInfo(regionType = regionInfo.regionType)
                                }
                                cardInfoList.add(subInfo)
                            }
                        }
                    }
                }

            }
        }
        return cardInfoList
    }

    override fun setData(data: HomePageInfoV4?, lastUpdateTime: Long): MutableList<CardInfo> {
        val cardInfos = super.setData(data, lastUpdateTime)
        showGiftCard(cardInfos)
        return cardInfos
    }

    /**
     * With no title and no entrance nothing is added. If the entrance names an associatedCardType
     * that matches any item's type, the title data goes onto every matching item and no separate
     * card is made. For example, associatedCardType "x" with item types [x, y] tags x and adds no
     * titleCard. Otherwise a "titleCard" item is appended.
     */
    private fun configTitleCard(info: RegionInfo, cardInfoList: MutableList<CardInfo>) {
        if (info.regionTitle.isNullOrEmpty() && info.entrance == null) {
            return
        }
        if (!info.entrance?.associatedCardType.isNullOrEmpty() && !info.info.isNullOrEmpty()) {
            var matchTypeInfo = false
            info.info?.forEach { cardInfo ->
                if (cardInfo?.type == info.entrance?.associatedCardType) {
                    cardInfo?.regionInfo = RegionInfo(
                        entrance = info.entrance,
                        regionTitle = info.regionTitle,
                        regionType = info.regionType
                    )
                    matchTypeInfo = true
                }
            }
            if (matchTypeInfo) {
                return
            }
        }
        var cardInfo = CardInfo(
            type = "titleCard",
            regionInfo = RegionInfo(
                entrance = info.entrance,
                regionTitle = info.regionTitle,
                regionType = info.regionType
            )
        )
        cardInfoList.add(cardInfo)
    }

    private fun showGiftCard(cardInfos: List<CardInfo>) {
        // post defers the work until the view has processed the new list, so getItemViewType
        // reflects these cards.
        post {
            var giftCardPosition = -1
            if (WalletExtraConstant.ANCHOR_HOME_CARD == 1) {
                // The flag is reset before scanning, so the scroll happens once for each time the
                // flag is set to 1.
                WalletExtraConstant.ANCHOR_HOME_CARD = -1
                cardInfos.forEachIndexed { index, cardInfo ->
                    if (adapter?.getItemViewType(index) == 18) {
                        // If several items match, the last matching index wins.
                        giftCardPosition = index
                    }
                }
                // The scroll runs on the main thread after a further 100 ms delay.
                if (giftCardPosition >= 0) WalletExecutors.postToMain(100L) {
                    smoothScrollToPosition(giftCardPosition)
                }

            }
        }
    }

    /**
     * Each notify method returns null when mAdapter is not set yet.
     */
    fun notifyEyeHide(): Unit? = mAdapter?.notifyPayload(ContentItemPayLoads.payLoadHidden)

    fun notifyEyeShow(): Unit? = mAdapter?.notifyPayload(ContentItemPayLoads.payLoadShow)

    fun notifyViewPause(): Unit? = mAdapter?.notifyPayload(ContentItemPayLoads.payLoadViewPause)

    fun notifyViewStop(): Unit? = mAdapter?.notifyPayload(ContentItemPayLoads.payLoadViewStop)

    override fun createAdapter(contentList: MutableList<CardInfo>, lastUpdateTime: Long): HomeContentV4Adapter {
        return HomeContentV4Adapter(contentList, lastUpdateTime)
    }

}
