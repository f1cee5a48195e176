/*
 * Binds the home-page gift center card by setting the region title, parsing the card's JSON data
 * string into WalletHomeGiftCenterData and handing that to a GiftCenterUtil, which loads the main
 * gift content. Around that content the binder shows or hides an optional raffle ad entry and an
 * optional view-all navigation. The navigation's link also serves whole-card clicks and an
 * optional bubble. Each click first reports a trace event through HomeV4TracerManager and then
 * opens a route through UrlRouter. The util from the latest bind that parsed data is kept so that
 * exposure events can be passed on to it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible

import router.UrlRouter

/**
 * description:
 * 首页 大礼包
 *
 */
class GiftCenterBinder : HomeBinderV4<CardInfo>() {

    /**
     * Set on each bind that parses data and read by onExposure; it stays null until the first such
     * bind, so exposure does nothing before then.
     */
    private var giftCenterUtil: GiftCenterUtil? = null
    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View =
        inflater.inflate(R.layout.wallet_v4_home_gift_center, parent, false)

    /**
     * Gap above the card: 30dp converted to pixels.
     */
    override fun getItemTopMargin() = dp2pxInt(30F)

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        giftCenterUtil?.onExposure()
    }

    /**
     * The card info is used as it is, with no transformation.
     */
    override fun transCardInfo(info: CardInfo?) = info

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        info: CardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        val region = info?.regionInfo
        (holder.getView(R.id.tv_homeGiftCenterTag) as? TextView)?.text = region?.regionTitle


        //获取数据data
        val giftCenterData = info?.data?.let {
            // Missing or malformed data yields null, and the elvis return below then ends the bind
            // with only the region title set.
            try {
                GsonKtx.gson.fromJson(it, WalletHomeGiftCenterData::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: return
        //create GiftCenterUtil
        val util = GiftCenterUtil(giftCenterData, holder.itemView)
        //Ad ddf entry
        val tv_pix_ddf_entry =
            holder.getView(R.id.ctl_pix_ddf_entry) as? ConstraintLayout
        // Without a raffle area the ad entry is hidden; otherwise its title and image come from
        // the material's resourceInfo.
        if (giftCenterData.raffleArea == null) {
            tv_pix_ddf_entry?.gone()
        } else {
            tv_pix_ddf_entry?.visible()
            val imageInfo = giftCenterData.raffleArea?.material?.resourceInfo
            (holder.getView(R.id.tv_pix_ddf_entry) as? TextView)?.text = imageInfo?.title

            GlideUtils.with2load2into(
                holder.itemView.context,
                imageInfo?.imageUrl,
                holder.getView(R.id.iv_pix_ddf_entry) as? ImageView
            )
            // A click reports the ad-banner trace before routing to the image link.
            tv_pix_ddf_entry?.click {
                HomeV4TracerManager.traceRaffleArea(
                    "fin_wallethome_ads_banner_ck",
                    giftCenterData.raffleArea
                )
                UrlRouter.route(imageInfo?.imageLink)
                    .open(it.context, RouterKtx.WalletRouterCallBack())
            }
        }

        giftCenterUtil = util
        // Its boolean result later picks the bubble's top margin: 1 when true, -10dp otherwise.
        val loadGiftCenter = util.loadGiftCenter()


        val tvViewAll = holder.getView(R.id.tv_homeGiftCenterViewAll) as? TextView
        // The view-all text, the whole-card click and the bubble all depend on navigation, so none
        // of them is set up when it is absent.
        if (giftCenterData.navigation == null) {
            tvViewAll?.gone()
            holder.itemView.setOnClickListener(null)
        } else {
            tvViewAll?.visible()
            // Non-null here because of the check just above.
            val navigation = giftCenterData.navigation!!
            navigation.text?.bindTextView(tvViewAll, PayRichInfo.DefaultSpannable())
            tvViewAll?.click {
                HomeV4TracerManager.traceGiftCenterCK(
                    navigation.text?.text,
                    navigation.showType,
                    giftCenterData
                )
                UrlRouter.route(navigation.link?.value)
                    .open(it.context, RouterKtx.WalletRouterCallBack())
            }
            // Whole-card clicks open the same link as view-all but trace with the fixed label
            // "other" instead of the navigation text.
            holder.itemView.click {
                HomeV4TracerManager.traceGiftCenterCK(
                    "other",
                    navigation.showType,
                    giftCenterData
                )
                UrlRouter.route(navigation.link?.value)
                    .open(it.context, RouterKtx.WalletRouterCallBack())
            }
            // The bubble shows only when the card carries a bubbleEntry; tapping it routes to the
            // navigation link without a trace call.
            info?.functionComponent?.bubbleEntry?.let { bubble ->

                holder.getView(R.id.v_bubble_holder).bindBubble(
                    bubble,
                    "wallet-home-v4",
                    arrowTopMargin = if (loadGiftCenter) 1 else  dp2pxInt(-10F),
                    logData = CardUtilsV4.bubbleLogData,
                    tipsClickListener = { view ->
                        UrlRouter.route(navigation.link?.value)
                            .open(view.context, RouterKtx.WalletRouterCallBack())
                    })
            }
        }

    }

}
