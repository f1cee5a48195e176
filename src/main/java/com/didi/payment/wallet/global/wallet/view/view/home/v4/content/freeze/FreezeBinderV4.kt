/*
 * Shows an account-freeze notice card whose CardInfo data is parsed into AccountFreezeData at bind
 * time. Title and subtitle share one colour, and one map of tracking parameters is built for both
 * the exposure and click events. When a link exists, a tinted arrow is shown and a tap opens the
 * link through UrlRouter. Without a link, the arrow is hidden and the tap is cleared.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.freeze

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.penalty.PenaltyPopupTrack
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletUriParam
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.configTintColor
import com.didi.payment.wallet_ui.dp2pxInt
import router.UrlRouter

class FreezeBinderV4 : HomeBinderV4<CardInfo>() {


    override fun getItemTopMargin(): Int {
        // The card gets 7.5dp above it and 14dp below it.
        return dp2pxInt(7.5f)
    }

    override fun getItemBottomMargin(): Int {
        return dp2pxInt(14f)
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wallet_v_home_freeze, parent, false)
        return view
    }

    /**
     * 卡片信息解析自己包括的业务数据
     */
    override fun transCardInfo(info: CardInfo?): CardInfo? {
        return info
    }

    override fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, info: CardInfo?, position: Int, adapter: HomeScrollContentAdapter<CardInfo>) {
        // Null data or a Gson failure returns before any view or tracking work.
        val freezeData = info?.data?.let {
            try {
                GsonKtx.gson.fromJson(it, AccountFreezeData::class.java)
            } catch (e: Exception) {
                null
            }
        } as? AccountFreezeData ?: return
        // "#FF4060" is the default colour passed to parseColor.
        val color = ColorsUtils.parseColor(freezeData.color, "#FF4060")
        (holder.getView(R.id.tv_title) as? TextView)?.apply {
            this.text = freezeData.title
            this.setTextColor(color)
        }
        (holder.getView(R.id.tv_sub_title) as? TextView)?.apply {
            this.text = freezeData.subTitle
            this.setTextColor(color)
        }
        val arrow = holder.getView(R.id.iv_arrow) as? ImageView
        val vClick = holder.getView(R.id.v_click)
        // The click lambda captures this same map, so the click event carries every key added
        // before the listener is set.
        val maps = HashMap<String, Any?>()
        maps["maintitle_copy"] = freezeData.title ?: ""
        maps["subtitle_copy"] = freezeData.subTitle ?: ""
        maps["url"] = freezeData.link ?: ""
        freezeData.logData?.let {
            // The logData entries are merged after the copy keys, so any matching keys from
            // combineParams replace them.
            maps.putAll(PenaltyPopupTrack.combineParams(it))
        }

        freezeData.link?.let { link ->
            if (link.contains("penalty_index")) {
                runCatching {
                    maps["request_id"] = WalletUriParam.findUrlStrParam(Uri.parse(link), "externalId")
                    maps["ddr"] = WalletUriParam.findUrlStrParam(Uri.parse(link), "governanceId")
                }
            }
        }

        // A null or empty link is treated the same way here. The arrow and listener are reset
        // explicitly because the holder may have been bound with a link before.
        if (freezeData.link.isNullOrEmpty()) {
            //移除箭头
            arrow?.visibility = View.GONE
            //移除点击事件
            vClick?.setOnClickListener(null)
        } else {
            //添加箭头
            arrow?.visibility = View.VISIBLE
            arrow.configTintColor(com.didi.payment.wallet.R.drawable.ic_home_freeze_next, color)
            vClick?.click {
                UrlRouter.host(freezeData.link).open(it.context, RouterKtx.WalletRouterCallBack())
                FinOmegaSDK.trackEventV2("fin_wallet_top_banner_ck",maps)
            }
        }
        // The exposure event fires on every successful bind, including rebinds of the same card.
        FinOmegaSDK.trackEventV2("fin_wallet_top_banner_sw",maps)

    }
}
