/*
 * Renders the home content item of type "userAgreement". The item view is inflated from a fixed
 * layout, and onBindData parses the item's JSON into UserAgreementInfo, then shows or hides the
 * icon, title and arrow and wires the row to open linkUrl. A null element or a failed parse makes
 * binding return early, so the views keep whatever they showed before. Exposure and clicks are
 * reported to HomeV3TracerManager, and the vertical margins depend on isBrazilClient().
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.agreement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.google.gson.JsonElement
import router.UrlRouter

class UserAgreementBinder :HolderBinder() {


    override fun getType(): String {
        return "userAgreement"
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_user_aggreement,parent,false)
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // Any exception from Gson, such as a field of the wrong JSON type, yields null, so a
        // malformed element skips binding instead of crashing the list.
        val userAgreementInfo = try {
            element?.let { GsonKtx.gson.fromJson(it, UserAgreementInfo::class.java) }
        } catch (e: Exception) {
            null
        }?:return

        val iconIV = holder.getView(R.id.iv_agreement_logo) as? ImageView
        // noIcon is true only for a null or empty icon URL, and it decides the arrow's visibility
        // below; if the URL is set but iv_agreement_logo is missing, noIcon is still false.
        val  noIcon = if (!userAgreementInfo.icon.isNullOrEmpty()){
            iconIV?.let {
                it.visibility = View.VISIBLE
                GlideUtils.with2load2into(it.context, userAgreementInfo.icon, it)
            }
            false
        }else{
            iconIV?.visibility = View.GONE
            true

        }

        val titleTV = holder.getView(R.id.tv_agreement_title) as? TextView
        val arrowIV  = holder.getView(R.id.tv_agreement_arrow) as? ImageView
        if(!userAgreementInfo.title.isNullOrEmpty()){
            titleTV?.visibility = View.VISIBLE
            titleTV?.let { it.text = userAgreementInfo.title }
            // the arrow only shows when there is no icon
            arrowIV?.visibility = if (noIcon) View.VISIBLE else View.GONE
        }else{
            titleTV?.visibility = View.GONE
            arrowIV?.visibility = View.GONE
        }

        // The listener is cleared when there is no link, so a reused holder cannot keep the
        // previous item's handler and open that item's URL.
        if (!userAgreementInfo.linkUrl.isNullOrEmpty()){
            holder.itemView.click {
                UrlRouter.host(userAgreementInfo.linkUrl).open(it.context)
                HomeV3TracerManager.trackAgreementClick()
            }
        }else{
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
        HomeV3TracerManager.trackAgreementSW()
    }

    override fun getItemTopMargin(): Int {
        // Top and bottom margins are both 20dp when isBrazilClient() is true and 32dp otherwise,
        // converted to pixels by UIUtil.dp2px.
        return UIUtil.dp2px(if (WalletCommonParamsUtil.isBrazilClient()) 20f else 32f)
    }

    override fun getItemBottomMargin(): Int {
        return UIUtil.dp2px(if (WalletCommonParamsUtil.isBrazilClient()) 20f else 32f)
    }
}
