/*
 * Maps item type strings to integer view types, and maps each view type to the HolderBinder class
 * that builds its holder. It also holds shared drawing and rich-text helpers. Callers turn an
 * item's type string into an int with getItemType. getItemHolder then reflectively creates a new
 * binder for that int and asks it for a holder. Anything unknown falls back to
 * DefaultHolderBinder's empty view. A new item type therefore needs a key, an int, and entries in
 * both maps.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.agreement.UserAgreementBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner.CommonBannerHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.bulletin.BulletinBoardHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.asset.AssetsHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.brazil.BrazilAssetsHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.financial.FinancialHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.freeze.FreezeHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall.MallBannerHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset.AssetsViewHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay.PayHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class ContentItemHolderFactory {

    companion object {

        /**
         * String keys expected in the item's type field. Each one must appear in typeMap to get
         * its own view type.
         */
        const val defaultTypeKey = "default"
        const val headerTypeKey = "header"
        const val freezeTypeKey = "freeze"
        const val bulletinBoardTypeKey = "bulletinBoard"
        const val assetsTypeKey = "assets"
        const val brazilAssetsTypeKey = "brazilAssets"
        const val payTypeKey = "pay"
        const val financialTypeKey = "financial"
        const val commonBannerTypeKey = "commonBanner"
        const val userAgreementTypeKey = "userAgreement"
        const val mallBannerTypeKey = "mall"
        const val kycTypeKey = "kyc"
        const val mxAssetsTypeKey = "mxAssets"


        /**
         * Shared ItemInfo for the header slot, built with the same "header" key as headerTypeKey.
         */
        val headerItemInfo = ItemInfo("header", null)


        /**
         * Example: "pay" maps to 5, and holderMap maps 5 to PayHolderBinder.
         */
        val typeMap: Map<String, Int> = mapOf(
                Pair(defaultTypeKey, defaultType),
                Pair(headerTypeKey, headerType),
                Pair(freezeTypeKey, freezeType),
                Pair(bulletinBoardTypeKey, bulletinBoardType),
                Pair(assetsTypeKey, assetsType),
                Pair(brazilAssetsTypeKey, brazilAssetsType),
                Pair(payTypeKey, payType),
                Pair(financialTypeKey, financialType),
                Pair(commonBannerTypeKey, commonBannerType),
                Pair(userAgreementTypeKey, userAgreementType),
                Pair(mallBannerTypeKey, mallBannerType),
                Pair(kycTypeKey, kycType),
                Pair(mxAssetsTypeKey, mxAssetsType))


        /**
         * Integer view types. They must be distinct because holderMap is keyed on them, and -1 is
         * the fallback for unknown keys.
         */
        const val defaultType = -1
        private const val headerType = 0
        const val bulletinBoardType = 2
        private const val freezeType = 1
        private const val payType = 5
        private const val financialType = 6
        private const val brazilAssetsType = 4
        private const val assetsType = 3
        private const val commonBannerType = 7
        private const val userAgreementType = 8
        private const val mallBannerType = 9
        private const val kycType = 10
        private const val mxAssetsType = 11


        /**
         * The assets type builds AssetsViewHolderBinder from the mxasset package, while mxAssets
         * builds AssetsHolderBinder, so change both maps together.
         */
        private val holderMap: Map<Int, Class<*>> = mapOf(
                Pair(defaultType, DefaultHolderBinder::class.java),
                Pair(headerType, HeaderHolderBinder::class.java),
                Pair(freezeType, FreezeHolderBinder::class.java),
                Pair(bulletinBoardType, BulletinBoardHolderBinder::class.java),
                Pair(assetsType, AssetsViewHolderBinder::class.java),
                Pair(brazilAssetsType, BrazilAssetsHolderBinder::class.java),
                Pair(payType, PayHolderBinder::class.java),
                Pair(financialType, FinancialHolderBinder::class.java),
                Pair(commonBannerType, CommonBannerHolderBinder::class.java),
                Pair(userAgreementType, UserAgreementBinder::class.java),
                Pair(mallBannerType, MallBannerHolderBinder::class.java),
                Pair(kycType, KycHolderBinder::class.java),
                Pair(mxAssetsType, AssetsHolderBinder::class.java)
        )

        /**
         * A null or unlisted key, such as "promo", gives defaultType, which is -1.
         */
        fun getItemType(type: String?): Int = typeMap[type] ?: defaultType

        fun getItemHolder(parent: ViewGroup, type: Int, inflate: LayoutInflater): ContentItemHolder {
            // newInstance needs a no-argument constructor. A missing entry, or a class that is not
            // a HolderBinder, leaves null.
            val holder = holderMap[type]?.newInstance() as? HolderBinder
            // Each call makes a new binder, so binder fields hold state for one holder only. The
            // fallback yields DefaultHolderBinder's empty view.
            return holder?.getViewHolder(parent, type, inflate) ?: DefaultHolderBinder().getViewHolder(parent, type, inflate)
        }


        // 加载带颜色的背景
        fun getCornerBg(@ColorInt color: Int = -1, radius: Float = 20F): GradientDrawable {
            // The radius is given in dp and converted to pixels, so the default 20 becomes 20 dp.
            // The default colour is -1, which as an ARGB int is opaque white, and the colour is
            // applied through AssitHookUtil.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = UIUtil.dp2pxF(radius)
            AssitHookUtil.setColor(gradientDrawable, color)
            return gradientDrawable
        }


        /**
         * A null view does nothing. Null rich info clears the text; otherwise PayRichInfo binds
         * its content to the view.
         */
        fun bindRichText(view: TextView?, richInfo: PayRichInfo?) {
            if (null != view) {
                if (null == richInfo) {
                    view.text = null
                } else {
                    richInfo.bindTextView(view, null)
                }
            }
        }
    }

}
