/*
 * Flattens a home-screen Data response into an ordered list of WalletHomeHolderData rows, each
 * tagged with an integer type, for the home list to render. The fixed order is: one header row,
 * the financial section, the pay section, the bill center, banners, the user agreement and the
 * brand icon. The shared flag useNewMxStyle moves the financial title and entries ahead of the pay
 * section instead of after it. Entry rows carry localIndex, their position within their own
 * section, and a null Data yields an empty list.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.StringWrapperSection

class WalletHomeDataConvert {
    companion object {
        /**
         * 是否使用mx上的新样式（金融卡片排在支付卡片之前）
         */
        var useNewMxStyle = false

        /**
         * The title row is added whenever financialSection is non-null, even when entryList is
         * null or empty.
         */
        private fun addMxNewStyleCard(data: Data, list: MutableList<WalletHomeHolderData<out IData>>) {
            // 金融卡片标题
            data.financialSection?.run {
                list.add(WalletHomeHolderData(5, title = title))
            }
            data.financialSection?.entryList?.forEachIndexed { index, itemData ->
                list.add(WalletHomeHolderData(3, itemData).also {
                    // localIndex restarts at 0 for each section, so three entries get 0, 1 and 2.
                    it.localIndex = index
                })
            }
        }


        @JvmStatic
        fun convertHomeData(data: Data?): List<WalletHomeHolderData<out IData>> {
            // A new list is built on each call, so callers never share one result.
            val list = arrayListOf<WalletHomeHolderData<out IData>>()
            data?.run {
                // Exactly one header row, type 9 or 1, always comes first and wraps the whole
                // Data.
                if (isShowMxTopCard) {
                    list.add(WalletHomeHolderData(9, this))
                } else {
                    list.add(WalletHomeHolderData(1, this))
                }
                // This check and the one further down are mutually exclusive, so the financial
                // section is added exactly once: before the pay section when the flag is true,
                // after it when false.
                if (useNewMxStyle) {
                    addMxNewStyleCard(this, list)
                }
                // 支付卡片标题
                paySection?.run {
                    list.add(WalletHomeHolderData(5, title = title))
                }
                // 支付通道UI
                paySection?.entryList?.forEachIndexed { index, item ->
                    list.add(WalletHomeHolderData(2, item).also {
                        it.localIndex = index
                    })
                }
                if (!useNewMxStyle) {
                    addMxNewStyleCard(this, list)
                }
                // 服务状态UI
                billCenterSection?.run {
                    list.add(WalletHomeHolderData(10, this))
                }
                commonResourceState?.run {
                    // The title row needs both a non-empty title and a non-empty banner list, so a
                    // titled section with no banners adds nothing.
                    if (!title.isNullOrEmpty() && (!bannerState.isNullOrEmpty())) {
                        list.add(WalletHomeHolderData(5, title = title))
                    }
                    bannerState?.forEachIndexed { index, itemData ->
                        list.add(WalletHomeHolderData(4, itemData).also {
                            it.localIndex = index
                        })
                    }
                }
                // 用户协议
                userAgreementSection?.run {
                    // The agreement row is skipped when its title is null or empty.
                    if (!title.isNullOrEmpty()) {
                        list.add(WalletHomeHolderData(6, this))
                    }
                }
                // 钱包 icon
                brandIcon?.run {
                    // The flag is true whenever userAgreementSection is non-null, even if its row
                    // was skipped above because of an empty title.
                    list.add(WalletHomeHolderData(8, StringWrapperSection(this, userAgreementSection != null)))
                }
            }
            return list
        }
    }
}
