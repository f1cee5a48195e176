/*
 * Binds one home-screen balance card. The card's JSON payload is parsed into SofiCardData, and
 * each bind fills the tag, background, logo, amount text or its masked twin, marketing help icon,
 * label, apply button and whole-card click. Whether the amount shows depends on the server's
 * forceHidden and needHidden flags together with WalletHomeAmountStatus.isShowAmount().
 * onUpdateData handles show/hide payloads without a full rebind, reading state through
 * getLocalData(). showContent decides on the help icon from whether onBindCardData attached a
 * click listener to it. Clicks are logged through HomeV4TracerManager with an index (0 card, 1
 * amount, 3 button, 4 help icon) and then routed through UrlRouter.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import router.UrlRouter

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.wrapClickListener
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.fintech.FintechButton
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getStringByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.BaseCardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.withCardBg
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.text.WalletText

class SofiAmountBinder : HomeBinderV4<BaseCardInfo<SofiCardData>>() {

    companion object {
        /**
         * The apply button moves to the bottom slot only when the extraData entry under
         * BUTTON_TYPE_KEY equals this exact string; any other value or a missing entry keeps the
         * top button.
         */
        const val BUTTON_TYPE_BIG = "big"
        const val BUTTON_TYPE_KEY = "buttonStyle"
    }

    override fun getItemTopMargin(): Int =
        1f.dp2pxInt()

    /**
     * Returns null only when info is null. A JSON parse failure is swallowed, so the result still
     * exists but carries null data, and onBindCardData then stops after hiding both buttons.
     */
    override fun transCardInfo(info: CardInfo?): BaseCardInfo<SofiCardData>? {
        if (info == null) return null
        var sofiData: SofiCardData? = null
        val json = info.data
        if (json != null) {
            try {
                sofiData = GsonKtx.gson.fromJson(json, SofiCardData::class.java)
            } catch (e: Exception) {
            }
        }
        // functionComponent, type and regionInfo are kept even when parsing failed, so the bubble
        // entry stays reachable through the wrapper.
        return BaseCardInfo(sofiData, info.functionComponent, info.type, info.regionInfo)
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.wallet_v_home_balance_sofi, parent, false)
        // The rounded card background is applied once at inflation, so recycled holders keep it
        // without being styled again on bind.
        root.withCardBg(
            20f.dp2px(),
            Color.WHITE,
            30f.dp2px(),
            Color.parseColor("#E6E6E6"),
            5f.dp2pxInt()
        )
        return root
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        // Exposure reads the binder's cached local data rather than the holder, so the tracker may
        // receive null when nothing was parsed.
        HomeV4TracerManager.trackSofiBalanceSw(localData?.data)
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: BaseCardInfo<SofiCardData>?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // Both buttons are hidden before any early return, so a recycled holder with null data
        // never shows a stale button; they become visible again below only when button text is
        // present.
        val applyButton = holder.getView<FintechButton?>(R.id.btn_sofi_balance_apply)
        applyButton?.visibility = View.GONE
        val applyBottomButton = holder.getView<FintechButton?>(R.id.btn_sofi_balance_apply_bottom)
        applyBottomButton?.visibility = View.GONE
        val cardData = data ?: return
        val sofiData = cardData.data ?: return
        holder.getView<TextView>(R.id.tv_sofi_balance_tag)?.let {
            CardUtilsV4.configTag(
                sofiData.tag,
                it,
                "#FF712A",
                tagMinWidth = 9f.dp2px()
            )
        }
        // 背景
        holder.getView<ImageView>(R.id.iv_sofi_balance_bg_v4)
            ?.let {
                GlideUtils.with2load2into(
                    it.context,
                    sofiData.bgPicUrl,
                    it
                )
            }
        // logo
        holder.getView<ImageView>(R.id.iv_sofi_balance_logo)?.let { iv ->
            if (sofiData.title?.prefixIconUrl.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the logo's space, so the title row does not
                // shift when no icon URL is given.
                iv.visibility = View.INVISIBLE
            } else {
                iv.visibility = View.VISIBLE
                GlideUtils.with2load2into(
                    iv.context,
                    sofiData.title.prefixIconUrl,
                    iv
                )
            }
        }
        // forceHidden always masks the amount, while needHidden masks it only when the user has
        // turned amounts off globally. For example, forceHidden=false, needHidden=true and
        // isShowAmount()=true give needHidden=false, so the amount is shown.
        val needHidden = (sofiData.content?.forceHidden == true)
                || (sofiData.content?.needHidden == true && !WalletHomeAmountStatus.isShowAmount())
        // 显示金额
        val tvTitle = holder.getView<TextView>(R.id.tv_sofi_balance_content)
        val tvTitleHide = holder.getView<TextView>(R.id.tv_sofi_balance_content_hide)
        CardUtilsV4.configTitle(sofiData.content, tvTitle)
        if (needHidden) {
            tvTitle?.visibility = View.INVISIBLE
            // The text is cleared after configTitle filled it, so an INVISIBLE view, which still
            // takes up layout space, does not keep the real amount.
            tvTitle?.text = ""
            tvTitleHide?.visibility = View.VISIBLE
        } else {
            tvTitle?.visibility = View.VISIBLE
            tvTitleHide?.visibility = View.GONE
        }

        // Listeners and clickability are reset in both branches because holders are reused, and a
        // previous card's link must not survive on a card without one.
        if (sofiData.content?.linkUrl.isNullOrEmpty()) {
            tvTitle?.setOnClickListener(null)
            tvTitleHide?.setOnClickListener(null)
            tvTitle?.isClickable = false
            tvTitleHide?.isClickable = false
        } else {
            tvTitle?.isClickable = true
            tvTitleHide?.isClickable = true
            // Both the visible and the masked amount views route to the same content link and
            // track the click with index 1.
            tvTitle?.setOnClickListener(wrapClickListener {
                HomeV4TracerManager.trackSofiBalanceCk(1, sofiData)
                UrlRouter.parse(sofiData.content?.linkUrl)
                    .start(holder.itemView.context, RouterKtx.WalletRouterCallBack())
            })
            tvTitleHide?.setOnClickListener(wrapClickListener {
                HomeV4TracerManager.trackSofiBalanceCk(1, sofiData)
                UrlRouter
                    .parse(sofiData.content?.linkUrl)
                    .start(holder.itemView.context, RouterKtx.WalletRouterCallBack())
            })
        }
        // MxMarketingCounter 分流上报流量
        if (sofiData.marketingInfo?.showMarketingInfo == true) {
            MxMarketingCounter.countSw(sofiData.marketingInfo.identifierMap)
            HomeV4TracerManager.trackSofiMarketSw(sofiData)
        }
        // marketing answer
        var isShowAnswer = false
        holder.getView<ImageView>(R.id.iv_sofi_balance_helper)?.let { iv ->
            val marketData = sofiData.marketingInfo
            if (marketData == null || marketData.iconUrl.isNullOrEmpty()) {
                iv.visibility = View.GONE
                iv.setOnClickListener(null)
            } else {
                // The icon follows the amount mask, but its listener is attached either way, which
                // is what showContent checks to bring it back.
                iv.visibility = if (needHidden) View.GONE else View.VISIBLE
                isShowAnswer = true
                GlideUtils.with2load2into(
                    iv.context,
                    marketData.iconUrl,
                    iv
                )
                // Attaching this listener is also the marker that showContent uses through
                // hasOnClickListeners; the empty branch clears it so the icon stays hidden there.
                iv.click {
                    HomeV4TracerManager.trackSofiBalanceCk(4, sofiData)
                    showMarketingDialog(iv.context, marketData.popWindow)
                }
            }

        }

        val width = holder.getView<View?>(R.id.v_sofi_balance_content_width)
        // Posting waits for layout so the width of the measuring view is known. For example, a
        // width of 300px with the icon shown at density 3 reserves 66px, giving maxWidth 234.
        width?.post {
            tvTitle?.maxWidth =
                width.width - if (isShowAnswer) 22f.dp2pxInt() else 0
            // The second post lets the amount text relayout under its new maxWidth, so that
            // lineCount reflects the wrapped result.
            tvTitle?.post {
                try {
                    holder.getView<ImageView>(R.id.iv_sofi_balance_helper)?.let { iv ->
                        val layoutParams = iv.layoutParams
                        val cl = if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams
                        } else {
                            null
                        }
                        // A single-line amount aligns the help icon's bottom with the amount text;
                        // wrapped text unsets that constraint and the icon keeps its other
                        // constraints.
                        cl?.bottomToBottom =
                            if (tvTitle.lineCount > 1) {
                                ConstraintLayout.LayoutParams.UNSET
                            } else {
                                R.id.tv_sofi_balance_content
                            }
                        // When the icon's params are not ConstraintLayout params, cl is null and
                        // the post returns without touching the layout.
                        iv.layoutParams = cl ?: return@post
                    }
                } catch (e: Exception) {
                }
            }
        }
        // 标签
        holder.getView<SofiAmountLabel>(R.id.v_sofi_balance_label)
            ?.let {
                // Only the first label is shown, capped at two lines with a trailing ellipsis.
                it.getTextView().maxLines = 2
                it.getTextView().ellipsize = TextUtils.TruncateAt.END
                it.bindData(sofiData, sofiData.labels?.firstOrNull())
            }
        // 申请
        applyButton?.let { btn ->
            if (sofiData.button?.text.isNullOrEmpty()) {
                btn.visibility = View.GONE
            } else {
                btn.visibility = View.VISIBLE
            }
            btn.text = sofiData.button?.text
            if (sofiData.button?.linkUrl.isNullOrEmpty()) {
                btn.setOnClickListener(null)
                btn.isClickable = false
            } else {
                btn.isClickable = true
                btn.click {
                    HomeV4TracerManager.trackSofiBalanceCk(3, sofiData)
                    UrlRouter.parse(sofiData.button?.linkUrl)
                        .start(it.context, RouterKtx.WalletRouterCallBack())
                }

            }
            // The bubble is bound with autoShow=false, so it is only attached here and not
            // displayed by this call.
            btn.bindBubble(
                data.functionComponent?.bubbleEntry,
                "wallet-home-v4",
                arrowTopMargin = 12f.dp2pxInt(),
                logData = CardUtilsV4.bubbleLogData
            )
        }
        // buttonStyle big, 赋值底部button
        if (sofiData.extraData.getStringByKey(BUTTON_TYPE_KEY) == BUTTON_TYPE_BIG) {
            applyButton?.visibility = View.GONE
            applyBottomButton?.let { b ->
                if (sofiData.button?.text.isNullOrEmpty()) {
                    b.visibility = View.GONE
                } else {
                    b.visibility = View.VISIBLE
                }
                b.text = sofiData.button?.text
                if (sofiData.button?.linkUrl.isNullOrEmpty()) {
                    b.setOnClickListener(null)
                    b.isClickable = false
                } else {
                    b.isClickable = true
                    b.click {
                        HomeV4TracerManager.trackSofiBalanceCk(3, sofiData)
                        UrlRouter.parse(sofiData.button?.linkUrl)
                            .start(it.context, RouterKtx.WalletRouterCallBack())
                    }
                }
                b.bindBubble(
                    data.functionComponent?.bubbleEntry,
                    "wallet-home-v4",
                    arrowTopMargin = 12f.dp2pxInt(),
                    logData = CardUtilsV4.bubbleLogData
                )
            }
        }
        // 卡片点击
        if (sofiData.linkUrl.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.click {
                HomeV4TracerManager.trackSofiBalanceCk(0, sofiData)
                UrlRouter.parse(sofiData.linkUrl)
                    .start(holder.itemView.context, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    // 解释图标点击后,弹样式dialog
    private fun showMarketingDialog(context: Context, popWindow: PopWindow?) {
        // A null popWindow makes the icon click do nothing beyond the tracking already sent.
        if (popWindow == null) return
        val dialog = WalletDialog.createDrawer(context, false, false)
        val content = WalletDrawerContent.Builder()
        content.setShowClose(true)
        content.setCloseClickListener(wrapClickListener { dialog.dismiss() })
        // 标题
        content.setTitle(popWindow.title?.getCharSequenceText(null))
        // 副标题 (解释文欹)
        content.setInsertView(WalletText(context).apply {
            // The subtitle view is built in code with 30dp side margins and a 7.5dp top gap, 14dp
            // regular black text, placed between title and buttons.
            layoutParams = LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    val margin = 30f.dp2pxInt()
                    leftMargin = margin
                    rightMargin = margin
                    topMargin = 7.5f.dp2pxInt()
                }
            includeFontPadding = false
            setRegular()
            setTextColor(Color.BLACK)
            gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            text = popWindow.subtitle?.getCharSequenceText(null)
        })
        // 按钮
        popWindow.buttons?.getOrNull(0)?.let {
            content.setFirstBtnText(it.text)
            content.setFirstClickListener(marketingBtnClick(it.linkUrl, dialog))
            content.setFirstBtnHighlight(it.highlight == true)
        }
        popWindow.buttons?.getOrNull(1)?.let {
            content.setSecondBtnText(it.text)
            content.setSecondClickListener(marketingBtnClick(it.linkUrl, dialog))
            content.setSecondBtnHighlight(it.highlight == true)
        }
        popWindow.buttons?.getOrNull(2)?.let {
            content.setThirdBtnText(it.text)
            content.setThirdClickListener(marketingBtnClick(it.linkUrl, dialog))
            content.setThirdBtnHighlight(it.highlight == true)
        }
        dialog.setContentView(content.build(context))
        dialog.show()
    }

    /**
     * Every popup button dismisses the drawer, and it routes first only when its link is
     * non-empty, without the wallet router callback used elsewhere.
     */
    private fun marketingBtnClick(linkUrl: String?, dialog: WalletDialog) = wrapClickListener {
        if (!linkUrl.isNullOrEmpty()) {
            UrlRouter.parse(linkUrl).start(it.context)
        }
        dialog.dismiss()
    }

    /**
     * Payloads are handled in order, and any hide branch returns at once, so later payloads in the
     * same list are skipped after a hide.
     */
    override fun onUpdateData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?,
        position: Int,
        payloads: List<Any>,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        payloads.forEach {
            when (it) {
                // A show payload ignores needHidden and respects only forceHidden, since show
                // means the user turned amounts on.
                ContentItemPayLoads.payLoadShow -> {
                    if (localData?.data?.content?.forceHidden == true) {
                        hideContent(holder)
                        return
                    } else {
                        showContent(holder)
                    }
                }

                // A hide payload masks the amount when either flag is true and shows it only when
                // neither is.
                ContentItemPayLoads.payLoadHidden -> {
                    val isForce = localData?.data?.content?.forceHidden
                    val needHidden = localData?.data?.content?.needHidden
                    if (isForce != true && needHidden != true) {
                        showContent(holder)
                    } else {
                        hideContent(holder)
                        return
                    }
                }
            }
        }
    }

    /**
     * The amount text is made GONE here, whereas a full bind uses INVISIBLE, so the row's layout
     * can differ between the two paths.
     */
    private fun hideContent(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        holder.setGone(R.id.tv_sofi_balance_content)
        holder.setGone(R.id.iv_sofi_balance_helper)
        holder.setVisible(R.id.tv_sofi_balance_content_hide)
    }

    private fun showContent(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        CardUtilsV4.configTitle(localData?.data?.content, holder.getView<TextView>(R.id.tv_sofi_balance_content))
        holder.setVisible(R.id.tv_sofi_balance_content)
        holder.getView<ImageView>(R.id.iv_sofi_balance_helper)?.let {
            // The help icon comes back only if onBindCardData attached its click listener, which
            // happens only when an icon URL was present.
            it.visibility = if (it.hasOnClickListeners()) View.VISIBLE else View.GONE
        }
        holder.setGone(R.id.tv_sofi_balance_content_hide)
    }
}
