/*
 * Binds home content items of type "freeze". It inflates the freeze layout and parses the item
 * JSON into AccountFreezeData. The title and subtitle are shown in a single color, and an arrow
 * tinted the same color appears only when a link is present. A click on the click area opens the
 * link through the router.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.freeze

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet_ui.configTintColor
import com.google.gson.JsonElement

import router.UrlRouter

class FreezeHolderBinder: HolderBinder() {
    override fun getType(): String = "freeze"

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_freeze, parent, false)
    }

    override fun getItemBottomMargin(): Int = UIUtil.dp2px(14f)

    override fun onBindData(
        holder: ContentItemHolder,
        jsonModel: JsonElement?,
        itemPosition: Int,
        adapter: HomeContentAdapter
    ) {
        // If the JSON is null or Gson throws, the bean is null and the method returns, leaving
        // every view as it already was.
        val bean = jsonModel?.let {
            try { GsonKtx.gson.fromJson(it, AccountFreezeData::class.java) } catch (_: Exception) {  null }
        }?: return
        // The hard-coded color string is passed to ColorsUtils as the fallback for bean.color.
        val color = ColorsUtils.parseColor(bean.color, "#FF4060")

        // The safe casts skip a view silently if its id is missing or has another type.
        val tvTitle = holder.getView(R.id.tv_title) as? TextView
        tvTitle?.apply {
            text = bean.title
            setTextColor(color)
        }

        val tvSubTitle = holder.getView(R.id.tv_sub_title) as? TextView
        tvSubTitle?.apply {
            text = bean.subTitle
            setTextColor(color)
        }

        (holder.getView(R.id.iv_arrow) as? ImageView)?.visibility = if (bean.link?.isEmpty() != false) View.GONE else View.VISIBLE
        // icon color
        (holder.getView(R.id.iv_arrow) as? ImageView).configTintColor(com.didi.payment.wallet.R.drawable.ic_home_freeze_next, color)

        // The handler is set for every bound item, even one without a link, and opens bean.link
        // with the clicked view's context.
        holder.setOnClick(R.id.v_click) {
            UrlRouter.of(bean.link).open(it.context)
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
    }
}
