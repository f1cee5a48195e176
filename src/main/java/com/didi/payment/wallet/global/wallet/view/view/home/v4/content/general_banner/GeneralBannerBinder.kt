/*
 * Binds the home card of type "marketCard": a general banner parsed from the card's JSON into
 * GeneralBannerData, showing its background picture, icon, title, subtitle and button. A tap on
 * the banner or its button opens the banner link (the button's own link first), and a banner
 * that could not be parsed takes no room.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import router.UrlRouter

/**
 * Binds each banner in two steps: transCardInfo parses the card, then onBindCardData fills a
 * holder that may be reused from an earlier banner.
 */
class GeneralBannerBinder : HomeBinderV4<GeneralBannerData>() {

    override fun getContentView(parent: ViewGroup, mItemType: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_general_banner, parent, false)
    }

    /**
     * Reads the card's JSON data with the shared Gson. A card with no data, or data that Gson
     * cannot parse into GeneralBannerData, gives null, and the bind step then hides the item.
     */
    override fun transCardInfo(info: CardInfo?): GeneralBannerData? {
        val json = info?.data ?: return null
        return try {
            GsonKtx.gson.fromJson(json, GeneralBannerData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: GeneralBannerData?, localPosition: Int, adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // A null banner hides the whole item instead of showing an empty layout.
        if (data == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        // Holders are recycled, so an item hidden by an earlier null banner has to be shown again
        // here.
        holder.itemView.visibility = View.VISIBLE
        val context = holder.itemView.context
        holder.getView<ImageView>(R.id.iv_general_banner_bg)?.let {
            // The fallback only applies when backgroundUrl is null. An empty backgroundUrl is
            // still used, and bgIcon is then ignored.
            GlideUtils.with2load2into(context, data.backgroundUrl ?: data.bgIcon, it)
        }
        holder.getView<ImageView>(R.id.iv_general_banner_icon)?.let {
            // This takes the first value that is not null, so an empty string stops the chain. For
            // example, iconUrl "" with icon "a.png" gives "", and the image is hidden.
            val icon = data.iconUrl ?: data.icon ?: data.logoUrl
            it.visibility = if (icon.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideUtils.with2load2into(context, icon, it)
        }
        bindText(holder.getView<TextView>(R.id.tv_general_banner_title), data.title)
        bindText(holder.getView<TextView>(R.id.tv_general_banner_subtitle), data.subtitle)
        val button = holder.getView<TextView>(R.id.tv_general_banner_btn)
        bindText(button, data.button)
        val link = data.link
        // Clearing the listener keeps a recycled holder from opening the link of the banner it
        // showed before.
        if (link.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.click { UrlRouter.build(link).start(it.context, RouterKtx.WalletRouterCallBack()) }
        }
        // The button uses its own link first, and the banner link only when that is null. A button
        // with link null on a banner with link "x" opens "x".
        val buttonLink = data.button?.link ?: link
        if (buttonLink.isNullOrEmpty()) {
            button?.setOnClickListener(null)
        } else {
            button?.click { UrlRouter.build(buttonLink).start(it.context, RouterKtx.WalletRouterCallBack()) }
        }
    }

    /**
     * Hides the view when the text is null or empty. The colour comes from textColor, else color,
     * and falls back to the view's current colour when parsing fails.
     */
    private fun bindText(view: TextView?, info: TitleInfo?) {
        view ?: return
        if (info?.text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = info?.text
        (info?.textColor ?: info?.color)?.let { view.setTextColor(ColorsUtils.parseColor(it, view.currentTextColor)) }
    }
}
