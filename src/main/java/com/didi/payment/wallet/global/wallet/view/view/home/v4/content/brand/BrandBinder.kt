/*
 * Shows the home page's user-agreement row: an optional icon, a title, an optional arrow, and a
 * tap that opens the agreement link. transCardInfo passes the CardInfo through unchanged, so the
 * JSON is parsed into UserAgreementInfo during each onBindCardData. When parsing fails, the bind
 * stops before touching any view. Visibility of the icon, title and arrow is reset on every bind,
 * so a recycled holder shows only the current data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.brand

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
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.agreement.UserAgreementInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.dp2pxInt
import com.google.gson.JsonObject
import router.UrlRouter

class BrandBinder : HomeBinderV4<CardInfo?>() {
    override fun getContentView(parent: ViewGroup, loadMode: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_user_aggreement, parent, false)
    }

    /**
     * The row gets 32 dp of spacing above and below, set apart from neighbouring cards.
     */
    override fun getItemBottomMargin(): Int {
        return dp2pxInt(32f)
    }

    override fun getItemTopMargin(): Int {
        return dp2pxInt(32f)
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackAgreementSW()
    }

    /**
     * No conversion is done here; the raw card reaches onBindCardData, which does its own parsing.
     */
    override fun transCardInfo(data: CardInfo?): CardInfo? {
        return data
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        val json: JsonObject? = data?.data
        // A payload that fails to parse is treated as missing
        val info = (if (json != null) {
            try {
                GsonKtx.gson.fromJson(json, UserAgreementInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }) ?: return
        val icon = holder.getView(R.id.iv_agreement_logo) as? ImageView
        // This value is kept because the arrow's visibility below also depends on whether an icon
        // is shown.
        var isIconEmpty = info.icon.isNullOrEmpty()
        if (isIconEmpty) {
            icon?.visibility = View.GONE
        } else if (icon != null) {
            icon.visibility = View.VISIBLE
            GlideUtils.with2load2into(icon.context, info.icon, icon)
        }
        val title = holder.getView(R.id.tv_agreement_title) as? TextView
        val arrow = holder.getView(R.id.tv_agreement_arrow) as? ImageView
        if (info.title.isNullOrEmpty()) {
            title?.visibility = View.GONE
            arrow?.visibility = View.GONE
        } else {
            title?.visibility = View.VISIBLE
            title?.text = info.title
            // The arrow shows only when there is a title and no icon. For example, with both a
            // title and an icon, only the icon and title show; with a title and no icon, the title
            // and arrow show.
            arrow?.visibility = if (isIconEmpty) View.VISIBLE else View.GONE
        }
        // Without a link, the listener is removed so a recycled row doesn't keep an earlier click
        // target.
        if (info.linkUrl.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.click {
            HomeV4TracerManager.trackAgreementClick()
            // Navigation goes through startWithCallback with RouterKtx.WalletRouterCallBack,
            // unlike the banner images, which use a plain start.
            UrlRouter.host(info.linkUrl).start(it.context, RouterKtx.WalletRouterCallBack())
        }
    }
}
