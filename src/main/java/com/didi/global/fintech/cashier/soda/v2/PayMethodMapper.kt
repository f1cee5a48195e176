/*
 * Builds the PageData tree of tabs, groups and items from a PayInfoResponse. toPageData creates
 * tabs from the tab config, then gives each tab the payment groups whose tabId matches, converting
 * each group with toGroupData and each payment with toPaymentItem. Groups without a tab id are
 * reported. If no tabs are configured, a single default tab takes all groups. The finished page
 * goes to PageDataDispatcher before it is returned.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.text.TextUtils
import androidx.annotation.RestrictTo
import app.cashier.paymethod.PageDataDispatcher
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PaymentGroup
import com.didi.global.fintech.cashier.model.net.response.TabItemInfo
import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.model.TabPageData

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object PayMethodMapper {


    /**
     * index is the group's position among its own tab's groups, not in the whole response. Folded
     * payments go to hideItemList and the rest to showItemList, each keeping response order.
     */
    private fun toGroupData(index: Int, src: PaymentGroup): PayMethodGroupData {
        val group = PayMethodGroupData(index)

        group.name = src.name
        src.groupCommonCfg?.let {
            it.groupHeaderData?.let { header ->
                group.title = header.title
                group.logoUrl = header.logoUrl
                group.status = header.status
            }
        }

        src.payments?.forEach {
            if (it.isFolded) {
                group.hideItemList.add(toPaymentItem(it))
            } else {
                group.showItemList.add(toPaymentItem(it))
            }
        }

        return group
    }

    private fun toPaymentItem(src: Payment): PayMethodItemData {
        val item = PayMethodItemData()
        item.itemType = src.type
        // A missing channel id becomes 0.
        item.channelId = src.channelId ?: 0
        item.iconUrl = src.icon
        item.title = src.display
        item.subTitle = src.subheadDisplay
        item.balanceDisplay = src.balanceDisplay

        item.isSelected = src.selected

        item.disabled = src.disabled

        item.isSigned = src.isSigned
        item.isFolded = src.isFolded

        item.extraInfo = src.extraInfo

        item.cardBrands = src.cardBrands
        item.balanceInfo = src.balanceInfo

        item.selectAction = src.selectAction
        item.guideInfo = src.guideInfo
        item.addPaymentInfo = src.addPaymentInfo
        item.marketExt = src.marketExt

        // discountTags stays null when there are no tags. Null messages are dropped, so the list
        // can end up empty.
        if (src.tags?.isNotEmpty() == true) {
            item.discountTags = ArrayList()
            src.tags?.forEach {
                val message = it.message
                if (message != null) {
                    item.discountTags?.add(message)
                }
            }
        }

        return item
    }

    private fun toTabData(src: TabItemInfo): TabPageData {
        val tab = TabPageData()

        tab.tabId = src.tabId
        tab.tabName = src.tabName
        tab.tabDesc = src.tabDesc
        tab.tabEmptyInfo = src.tabEmptyInfo

        return tab
    }

    fun toPageData(payInfoResponse: PayInfoResponse): PageData {
        val page = PageData()

        page.navTitle = payInfoResponse.showInfo?.naviTitle
        page.bottomBtnTxt = payInfoResponse.showInfo?.payButton

        page.payButtonEnable = payInfoResponse.showInfo?.payButtonEnable ?: false
        page.isBtnUILessPageStyle = payInfoResponse.showInfo?.hideBtnUIStyle ?: false

        payInfoResponse.showInfo?.tabConfig?.tabs?.forEach {
            page.tabs.add(toTabData(it))
        }

        // Groups are matched by exact tabId. For example, groups with tab ids a, b, a and tabs a,
        // b give tab a two groups indexed 0 and 1, and tab b one group indexed 0. A group whose id
        // matches no tab is left out unless no tabs exist at all.
        for (i in 0 until page.tabs.size) {
            val tab = page.tabs[i];
            val list = payInfoResponse.paymentGroups?.let {
                val l = ArrayList<PaymentGroup>()
                for (group in it) {
                    if (group.groupCommonCfg?.tabId == tab.tabId) {
                        l.add(group)
                    }
                }

                l
            }

            list?.forEachIndexed { index, src ->
                tab.groupDataList.add(toGroupData(index, src))
            }
        }

        // Report groups that carry no tab id
        payInfoResponse.paymentGroups?.forEach {
            // Runs whether or not tabs exist. TextUtils.isEmpty treats a null id like an empty
            // one.
            if (TextUtils.isEmpty(it.groupCommonCfg?.tabId)) {
                val name = it.name ?: ""
                CashierTracker.trackException(
                        "scene_soda_paysel", "group_tab_id = null, group_name = $name "
                );
            }
        }

        // With no tabs, every group lands in the default tab, including groups whose tabId is set,
        // and indexes run over the whole response.
        if (page.tabs.isEmpty()) {
            CashierTracker.trackException("scene_soda_paysel", "show_info.group_tab_config.tabs==null");
            val defaultTab = TabPageData()
            defaultTab.tabId = "default_tab";
            payInfoResponse.paymentGroups?.forEachIndexed { index, src ->
                defaultTab.groupDataList.add(toGroupData(index, src))
            }
            page.tabs.add(defaultTab);
        }

        // Receives the final page on every mapping, after the default-tab fallback.
        PageDataDispatcher.onPageData(page)
        return page
    }
}
