/*
 * Translates home-page card keys into integer view types through typeMap, then into binder classes
 * through holderMap, so the two tables must be read in that order. Every type that typeMap
 * produces has a holderMap entry, so adding a card needs a matching entry in both. The companion
 * also holds report bit flags, shared parameter names and a region flag read once at load.
 * configMenuEye binds the amount show/hide eye control to the persisted status held by
 * WalletHomeAmountStatus.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.menu.OnMenuItemClickListener
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.asset.FinanceBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.BrazilAmountBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.GlobalAmountBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi.DiDiEntranceBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi.SofiAmountBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.banner.BannerBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.brand.BrandBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.bulletin.BulletinBoardBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.freeze.FreezeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner.GeneralBannerBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.GiftCenterBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.kyc.KycBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message.MessageSlipBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick.QuickEntryBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku.SkuBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.title.TitleBinder
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.tips.WalletTips

class HomeItemTypeConfig {
    companion object {
        /**
         * The two counters use separate bits, 1 and 2, so they can be combined with or: a value of
         * 3 means both flags are set.
         */
        const val REPORT_COUNTER_SW = 1
        const val REPORT_COUNTER_CK = 1 shl 1

        const val SOURCE = "source"
        const val NWID = "nwid"
        const val BIZ_LINE = "bizLine"
        const val PAGE = "page"
        const val LOCATION = "location"
        const val FINANCE_URL = "financeUrl"

        val mxMenuEyeKey = "eye"

        const val defaultCardKey = "defaultCard"
        /**
         * This is the only negative type, so it can never collide with the card numbers 1 to 26;
         * holderMap sends it to DefaultBinder.
         */
        const val defaultCardType = -1

        const val titleCardKey = "titleCard"
        private const val titleCard = 1

        /**
         * typeMap and holderMap hold no entry for personalCard, amountMenuCard, subEntranceCard,
         * subCashLoanCard, subCreditCard, subSkuCard, popUpCard or suspensionCard. Looking up
         * their keys in typeMap returns null, so they never reach a binder through these tables.
         */
        private const val personalCard = 2
        const val personalCardKey = "personalCard"
        const val personalRegionKey = "personalRegion"

        const val freezeCardKey = "freezeCard"
        const val freezeCard = 3
        const val freezeRegionKey = "freezeRegion"

        const val bulletinBoardCardKey = "bulletinBoardCard"
        const val bulletinBoardCard = 4
        const val bulletinBoardRegionKey = "bulletinBoardRegion"

        const val kycCardKey = "kycCard"
        const val kycCard = 5
        const val kycRegionKey = "kycRegion"

        const val brAmountCardKey = "brAmountCard"
        const val brAmountCard = 6
        const val assetRegionKey = "assetRegion"

        const val mxAmountCardKey = "mxAmountCard"
        const val mxAmountCard = 7
        
        const val amountMenuCardKey = "amountMenuCard"
        private const val amountMenuCard = 8
        
        const val quickEntranceCardKey = "quickEntranceCard"
        const val quickEntranceCard = 9

        const val subEntranceCardKey = "subEntranceCard"
        private const val subEntranceCard = 10

        const val brCashLoanCardKey = "brCashLoanCard"
        const val brCashLoanCard = 11

        const val subCashLoanCardKey = "subCashLoanCard"
        private const val subCashLoanCard = 12

        const val mxCashLoanCardKey = "mxCashLoanCard"
        const val mxCashLoanCard = 13

        const val mxCreditCardKey = "mxCreditCard"
        const val mxCreditCard = 14

        const val subCreditCardKey = "subCreditCard"
        private const val subCreditCard = 15

        const val skuCardKey = "skuCard"
        const val skuCard = 16
        const val skuRegionKey = "skuRegion"

        const val subSkuCardKey = "subSkuCard"
        private const val subSkuCard = 17

        const val giftCenterCardKey = "giftCenterCard"
        const val giftCenterCard = 18
        const val giftCenterRegionKey = "giftCenterRegion"

        const val resourceBannerCardKey = "resourceBannerCard"
        const val resourceBannerCard = 19
        const val resourceBannerRegionKey = "resourceBannerRegion"

        const val brandCardKey = "brandCard"
        const val brandCard = 20
        const val brandRegionKey = "brandRegion"

        const val popUpCardKey = "popUpCard"
        const val popUpCardNewKey = "popUpCardNew"
        private const val popUpCard = 21

        const val suspensionCardKey = "suspensionCard"
        private const val suspensionCard = 22

        const val sofiCardKey = "sofiCard"
        const val sofiCard = 23

        const val didiEntranceCardKey = "entranceCard"
        const val didiEntranceCard = 24

        const val messageSlipCardKey = "messageSlipCard"
        const val messageSlipCard = 25

        const val marketCardKey = "marketCard"
        const val marketCard = 26
        /**
         * This is read once, when the companion object is initialised, and stays fixed for the
         * life of the process even if the underlying setting changes later.
         */
        private val isBrazilClient = WalletCommonParamsUtil.isBrazilClient()

        fun isBrazilClient(): Boolean = isBrazilClient

        /**
         * These keys, together with marketRegionKey, have no entry in typeMap, so a typeMap lookup
         * with any of them returns null.
         */
        const val couponCardKey = "couponCard"
        const val fintechCouponCardKey = "fintechCouponCard"
        const val bankCardKey = "bankCard"
        const val balanceCardKey = "balanceCard"

        const val marketRegionKey = "marketRegion"

        /**
         * Maps a card key to a view type, for example "sofiCard" to 23 and "entranceCard" to 24.
         * An unknown key gives null from get, so callers have to handle that case themselves. Two
         * keys must never share a number, or holderMap cannot tell their cards apart.
         */
        val typeMap: Map<String, Int> = mapOf(
                defaultCardKey to defaultCardType,
                titleCardKey to titleCard,
                freezeCardKey to freezeCard,
                bulletinBoardCardKey to bulletinBoardCard,
                kycCardKey to kycCard,
                brAmountCardKey to brAmountCard,
                mxAmountCardKey to mxAmountCard,
                quickEntranceCardKey to quickEntranceCard,
                brCashLoanCardKey to brCashLoanCard,
                mxCashLoanCardKey to mxCashLoanCard,
                mxCreditCardKey to mxCreditCard,
                skuCardKey to skuCard,
                giftCenterCardKey to giftCenterCard,
                resourceBannerCardKey to resourceBannerCard,
                brandCardKey to brandCard,
                marketCardKey to marketCard,
                sofiCardKey to sofiCard,
                didiEntranceCardKey to didiEntranceCard,
                messageSlipCardKey to messageSlipCard
        )

        /**
         * Maps a view type to a binder class. Several types may share one class: brCashLoanCard
         * (11), mxCashLoanCard (13) and mxCreditCard (14) all go to FinanceBinder. For example,
         * "mxCreditCard" becomes 14 in typeMap and then FinanceBinder here. The values are Class
         * objects, not instances, so whoever reads this table does the instantiation.
         */
        val holderMap: Map<Int, Class<*>> = mapOf(
                defaultCardType to DefaultBinder::class.java,
                titleCard to TitleBinder::class.java,
                freezeCard to FreezeBinderV4::class.java,
                bulletinBoardCard to BulletinBoardBinderV4::class.java,
                kycCard to KycBinder::class.java,
                mxAmountCard to GlobalAmountBinder::class.java,
                brAmountCard to BrazilAmountBinder::class.java,
                quickEntranceCard to QuickEntryBinder::class.java,
                brCashLoanCard to FinanceBinder::class.java,
                mxCashLoanCard to FinanceBinder::class.java,
                mxCreditCard to FinanceBinder::class.java,
                skuCard to SkuBinderV4::class.java,
                giftCenterCard to GiftCenterBinder::class.java,
                resourceBannerCard to BannerBinder::class.java,
                brandCard to BrandBinder::class.java,
                marketCard to GeneralBannerBinder::class.java,
                sofiCard to SofiAmountBinder::class.java,
                didiEntranceCard to DiDiEntranceBinder::class.java,
                messageSlipCard to MessageSlipBinder::class.java
        )

        /**
         * dp2px runs again on every call, so the result is never cached here.
         */
        val cornerRadius: Float
            get() = dp2px(12f)

        /**
         * JvmStatic lets Java call this as HomeItemTypeConfig.configMenuEye without going through
         * Companion. Every argument is nullable: a null view is skipped by the safe calls, and a
         * null eyeContainer means no click handler is attached at all.
         */
        @JvmStatic
        fun configMenuEye(menu: HeadMenu?, eyeContainer: View?, menuImg: ImageView?, tvAmShowInfo: TextView?,eyeTips: WalletTips?, onMenuItemClickListener: OnMenuItemClickListener?) {
            // The first paint comes from the saved status before the listener is attached, so the
            // icon and label match the stored choice as soon as the view is bound. A true status
            // shows the open-eye icon with the DSpg text; false shows the closed-eye icon with the
            // PiUn text.
            if (WalletHomeAmountStatus.isShowAmount()) {
                menuImg?.setImageResource(R.drawable.wallet_icon_eye_show_sofi)
                tvAmShowInfo?.text = UiUtils.getString(R.string.Fintech_Payment_homepage_DSpg_gvwi)
            } else {
                menuImg?.setImageResource(R.drawable.wallet_icon_eye_hide_sofi)
                tvAmShowInfo?.text = UiUtils.getString(R.string.Fintech_Payment_homepage_PiUn_kfnY)
            }

            // Toggles the saved amount visibility and updates the eye icon and label
            eyeContainer?.click {
                // The tip is dismissed on every tap, before the status changes.
                eyeTips?.hide()
                // The status is read again at tap time instead of being captured at bind time.
                // Repeated taps therefore keep alternating, and they follow changes saved
                // elsewhere. For example, a saved true is stored as false, and the closed-eye icon
                // and PiUn text are shown.
                val status = WalletHomeAmountStatus.isShowAmount()
                WalletHomeAmountStatus.saveAmountStatus(!status)
                // This branch tests the old status, so "not status" means the amount has just
                // become visible and gets the show icon.
                if (!status) {
                    menuImg?.setImageResource(R.drawable.wallet_icon_eye_show_sofi)
                    tvAmShowInfo?.text = UiUtils.getString(R.string.Fintech_Payment_homepage_DSpg_gvwi)
                } else {
                    menuImg?.setImageResource(R.drawable.wallet_icon_eye_hide_sofi)
                    tvAmShowInfo?.text = UiUtils.getString(R.string.Fintech_Payment_homepage_PiUn_kfnY)
                }
                // The listener is called only after the new status has been saved, so reading
                // WalletHomeAmountStatus inside it gives the toggled value. The menu argument is
                // passed through unchanged, even when it is null.
                onMenuItemClickListener?.onMenuItemClick(menu)

            }
        }
    }
}
