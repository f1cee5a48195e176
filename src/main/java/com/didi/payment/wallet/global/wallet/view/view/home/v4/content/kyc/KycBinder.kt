/*
 * Binds the KYC card of the v4 wallet home list. transCardInfo parses the card's JSON payload into
 * KycData and keeps the raw CardInfo. onBindCardData then fills the background, images, highlight
 * animation, texts, click route and bubble from that data. When the highlight is shown, a record
 * call goes to the fin-resource service with the highlight's ids. onUpdateData hides a running
 * highlight when it receives a pause payload, and onExposure reports the card's exposure; the
 * bubble step reads the CardInfo most recently stored by transCardInfo.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.kyc

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter
import java.io.IOException

class KycBinder : HomeBinderV4<KycData>() {
    /**
     * Created once per binder from the application context and reused for every bind, so it is not
     * tied to any single view holder.
     */
    private val finRequest = FinResourceRequest(ApplicationContextProvider.getContext())

    override fun getItemTopMargin(): Int =
        0

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        val contentView = inflater.inflate(R.layout.wallet_v_home_kyc_v4, parent, false)

        return contentView
    }

    /**
     * A negative bottom margin of 41 dp pulls the following item up so that it overlaps the lower
     * part of this card.
     */
    override fun getItemBottomMargin(): Int =
        dp2pxInt(-41f)

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackKycSW(localData)
    }

    override fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: KycData?, position: Int, adapter: HomeScrollContentAdapter<CardInfo>) {
        // Null data, including a payload that failed to parse in transCardInfo, leaves every view
        // as the holder last showed it.
        if (data == null) return

        val bgView = holder.getView(R.id.iv_kyc_bg)
        // The background is set in a posted task, so it is applied after the current layout pass.
        // The color comes from bgColor, and a missing or unparsable value falls back to the fixed
        // default given here.
        bgView?.post {
            bgView.background = GradientDrawable().apply {
                cornerRadius = dp2px(20f)
                AssitHookUtil.setColor(this, ColorsUtils.parseColor(
                        data.bgColor, Color.parseColor("#181818")))
            }
        }

        (holder.getView(R.id.iv_kyc_logo) as? ImageView)?.let { iv ->
            if (data.logoUrl.isNullOrEmpty()) {
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                GlideUtils.with2load2into(iv.context, data.logoUrl, iv)
            }
        }

        (holder.getView(R.id.lv_kyc_high_light) as? LottieAnimationView )?.let { lav ->
            if (data.highlightInfo?.hitHighlight == true) {
                lav.visibility = View.VISIBLE
                // With 9 repeats the animation runs ten times in all before it stops.
                lav.repeatCount = 9
                lav.playAnimation()
                // Each bind with a hit highlight sends a record carrying the highlight's resource,
                // plan, activity and extra key, so rebinding the same card sends it again.
                finRequest.notifyRecord(data.highlightInfo?.extraParams?.resourceId,
                        data.highlightInfo?.extraParams?.planId,
                        data.highlightInfo?.extraParams?.activityId,
                        otherKey = data.highlightInfo?.extraParams?.otherKey,
                        callback = object : RpcCallbacks.RpcCallback<Any?> {
                            override fun onFailure(e: IOException?) {

                            }

                            override fun onSuccess(response: Any?) {

                            }

                        })
            } else {
                lav.visibility = View.GONE
            }
        }

        (holder.getView(R.id.iv_kyc_icon_left) as? ImageView)?.let { iv ->
            if (data.iconUrl.isNullOrEmpty()) {
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                GlideUtils.with2load2into(iv.context, data.iconUrl, iv)
            }
        }

        (holder.getView(R.id.iv_kyc_arrow) as? ImageView)?.let { iv ->
            if (data.linkIcon.isNullOrEmpty()) {
                // Without a custom link icon, the built-in arrow is shown at 12 dp and tinted with
                // the card's color, or with the default given here when that color is missing. A
                // custom icon is instead loaded from its URL at 24 dp.
                val layoutParams = iv.layoutParams
                layoutParams.width = dp2pxInt(12f)
                layoutParams.height = dp2pxInt(12f)
                iv.layoutParams = layoutParams
                iv.setImageDrawable(UiUtils.getTintDrawable(resId = R.drawable.wallet_icon_home_arrow_right,
                        color = ColorsUtils.parseColor(data.color, "#754D00")))
            } else {
                val layoutParams = iv.layoutParams
                layoutParams.width = dp2pxInt(24f)
                layoutParams.height = dp2pxInt(24f)
                iv.layoutParams = layoutParams
                GlideUtils.with2load2into(iv.context, data.linkIcon, iv)
            }
        }

        (holder.getView(R.id.tv_kyc_title) as? TextView)?.let { tv ->
            data.title?.bindTextView(tv, null)
        }

        (holder.getView(R.id.tv_kyc_subtitle) as? TextView)?.let { tv ->
            if (data.subTitle?.text.isNullOrEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                data.subTitle?.bindTextView(tv, null)
            }
        }
        if (TextUtils.isEmpty(data.linkUrl)) {
            // Holders are reused, so clearing the listener stops a card with no link from keeping
            // the click of the card the holder showed before.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.click {
                HomeV4TracerManager.trackKycCK(data)
                UrlRouter.parse(data.linkUrl).start(it.context, RouterKtx.WalletRouterCallBack())
            }
        }
        holder.itemView.apply {
            // The bubble is bound only when the stored card carries a bubble entry. It uses a
            // fixed negative vertical offset, has autoDismiss turned off and is shown on top.
            mCardInfo?.functionComponent?.bubbleEntry?.let {
                bindBubble(mCardInfo?.functionComponent?.bubbleEntry, "wallet-home-v4",
                        arrowTopMargin = dp2pxInt(-49f), topShow = true,
                        logData = CardUtilsV4.bubbleLogData)
            }
        }
    }

    override fun onUpdateData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, info: CardInfo?, position: Int, payloads: List<Any>, adapter: HomeScrollContentAdapter<CardInfo>) {
        for (p in payloads) {
            // Only the view-pause payload is handled, and all others are ignored. The highlight is
            // hidden only while it is still animating, so an animation that has already ended
            // keeps its current visibility.
            if (p == ContentItemPayLoads.payLoadViewPause) {
                (holder.getView(R.id.lv_kyc_high_light) as? LottieAnimationView)?.let {
                    if (it.isAnimating) {
                        it.cancelAnimation()
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Written only by transCardInfo and read by the bubble step in onBindCardData.
     */
    private var mCardInfo: CardInfo? = null

    override fun transCardInfo(cardInfo: CardInfo?): KycData? {
        mCardInfo = cardInfo
        return cardInfo?.data?.let {
            try {
                // A null card, a null payload or any parse exception yields null, which makes
                // onBindCardData return early.
                GsonKtx.gson.fromJson(it, KycData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
