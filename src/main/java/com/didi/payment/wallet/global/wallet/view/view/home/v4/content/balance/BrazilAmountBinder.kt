/*
 * Binds the Brazil wallet balance card on the v4 home screen. It inflates a rounded white card,
 * converts the generic CardInfo into WalletCardInfo, then fills the title, subtitle, label, tag,
 * amount, menu and top-up button from the inner data. Clicks on the button, tag and amount log a
 * click event and route to that item's link; when an item has no link, its listener is cleared
 * instead. The eye toggle flips a stored show-amount flag and sends show or hidden payloads to the
 * label, the menu and the adapter so they all follow it. onUpdateData only handles the view-stop
 * payload, which halts the button's flip animation.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.ButtonInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet.global.wallet.view.widget.FlowViewFlipper
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.SingleLineText
import com.didi.payment.wallet_ui.withCardBg
import router.UrlRouter

class BrazilAmountBinder : HomeBinderV4<WalletCardInfo>() {

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params; the card background is applied to the returned root view.
        return inflater.inflate(R.layout.wallet_v_home_balance_v4_brazil, parent, false).apply { withCardBg(20f.dp2px(), Color.WHITE, 20f.dp2px(), Color.parseColor("#E6E6E6"), 4f.dp2pxInt()) }
    }

    override fun getItemTopMargin(): Int {
        return 1f.dp2pxInt()
    }
    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        // Exposure is reported from the locally held card data rather than the holder, and the
        // inner data passed on may be null.
        HomeV4TracerManager.trackBalanceCardSw(localData?.data)
    }

    override fun onUpdateData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?,
        position: Int,
        payloads: List<Any>,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // Only the view-stop payload is acted on and every other payload is ignored, so a flip
        // started during binding keeps running until that payload arrives.
        payloads.forEach {
            if (it == ContentItemPayLoads.payLoadViewStop) {
                holder.getView(R.id.tv_brazil_balance_btn).let { it as? FlowViewFlipper }?.stopAnima()
            }
        }
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: WalletCardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // A null card or null inner data ends binding early. Views of a recycled holder then keep
        // whatever an earlier bind set on them.
        val cardInfo = data ?: return
        val cardData = cardInfo.data ?: return

        // The whole button block is skipped when the view is not a FlowViewFlipper.
        holder.getView(R.id.tv_brazil_balance_btn).let { it as? FlowViewFlipper }?.let { flow ->
            // Without a link the button is shown greyed out and is not clickable
            val buttonInfo = if (cardData.button?.linkUrl.isNullOrEmpty()) {
                // The substitute carries only the text and no linkUrl, so the animation check
                // below treats it as linkless.
                ButtonInfo(text = cardData.button?.text, startColor = "#F3F4F5", endColor = "#DADCDE")
            } else {
                cardData.button
            }
            CardUtilsV4.configFullBtn(buttonInfo, flow, defaultTextColor = UiUtils.themeBgColor, radius = 16f.dp2px())
            
            // The flip runs only when the remote param "group" reads 1 (default 0) and the button
            // has a link. For example, group 0 leaves the flipper static even when a link exists.
            val subBack = WalletApolloUtil.getParamByStatus("enteranceABTest_AppSide2503", "group", 0) == 1
            if (subBack && !buttonInfo?.linkUrl.isNullOrEmpty()) {
                flow.setFlipInterval(2500)
                flow.startAnima()
            }
            // The bubble is bound whether or not the button has a link.
            flow.bindBubble(
                cardInfo.functionComponent?.bubbleEntry,
                "wallet-home-v4",
                logData = CardUtilsV4.bubbleLogData
            )
            
            // The listener is cleared explicitly so that a recycled view does not keep a click
            // that routes to a previous card's link.
            if (cardData.button?.linkUrl.isNullOrEmpty()) {
                flow.setOnClickListener(null)
            } else {
                flow.click { view ->
                    HomeV4TracerManager.trackBalanceCardCk(cardData, "topup")
                    // Only the top-up route gets the popup_source extra. The tag and amount routes
                    // start without extras.
                    UrlRouter.host(cardData.button?.linkUrl).putExtra("popup_source", "deposit").start(view.context, RouterKtx.WalletRouterCallBack())
                }
            }
        }

        CardUtilsV4.configTitle(cardData.title, holder.getView(R.id.tv_brazil_balance_title) as? TextView)

        CardUtilsV4.configTitle(cardData.subTitle, holder.getView(R.id.tv_brazil_balance_sub_title) as? TextView)

        val labelView = holder.getView(R.id.v_brazil_balance_label) as? BalanceLabel
        labelView?.setData(cardData)

        val tagBox = holder.getView(R.id.ll_brazil_balance_tag) as? LinearLayout
        CardUtilsV4.configTag(cardData.tag, holder.getView(R.id.tv_brazil_balance_tag_title) as? TextView, "#1F68EC", tagBox)

        // As with the button, clearing the listener stops a stale click from surviving view reuse.
        if (cardData.tag?.linkUrl.isNullOrEmpty()) {
            tagBox?.setOnClickListener(null)
        } else {
            tagBox?.click { view ->
                HomeV4TracerManager.trackBalanceCardCk(cardData, "verify")
                UrlRouter.host(cardData.tag?.linkUrl).start(view.context, RouterKtx.WalletRouterCallBack())
            }
        }

        // The flag is read once here for the initial state. The eye click reads it again at click
        // time.
        val showAmount = WalletHomeAmountStatus.isShowAmount()
        val redDot = holder.getView(R.id.v_dot)
        val amount: SingleLineText? = holder.getView(R.id.tv_brazil_balance_amount) as? SingleLineText
        val amountEye = holder.getView(R.id.iv_brazil_balance_eye) as? ImageView
        val amountHide = holder.getView(R.id.tv_brazil_balance_amount_hide) as? ImageView
        CardUtilsV4.configAmount(cardData.amount, amount, textSize = 30f)
        // The red dot depends only on judRedDot and does not change with the show or hide state.
        redDot?.visibility = if (cardData.amount?.judRedDot == true) View.VISIBLE else View.GONE

        // At bind time, visibility follows the stored flag alone. The eye click below swaps the
        // amount views only when needHidden is true.
        if (showAmount) {
            amountHide?.visibility = View.GONE
            amount?.visibility = View.VISIBLE
            amountEye?.setImageResource(R.drawable.wallet_icon_eye_show_v4)
        } else {
            amountHide?.visibility = View.VISIBLE
            amount?.visibility = View.GONE
            amountEye?.setImageResource(R.drawable.wallet_icon_eye_hide_v4)
        }
        if (cardData.amount?.linkUrl.isNullOrEmpty()) {
            amount?.setOnClickListener(null)
            amountHide?.setOnClickListener(null)
        } else {
            amount?.click { view ->
                HomeV4TracerManager.trackBalanceCardCk(cardData, "amount")
                UrlRouter.host(cardData.amount?.linkUrl).start(view.context, RouterKtx.WalletRouterCallBack())
                // Only the visible amount clears the label's red point. Clicking the hidden
                // placeholder routes to the same link but leaves the red point in place.
                labelView?.clearRedPoint()
            }
            amountHide?.click { view ->
                HomeV4TracerManager.trackBalanceCardCk(cardData, "amount")
                UrlRouter.host(cardData.amount?.linkUrl).start(view.context, RouterKtx.WalletRouterCallBack())
            }
        }

        val menuView = holder.getView(R.id.v_brazil_menu_list) as? BalanceMenu
        menuView?.setData(cardData, cardData.subEntryList)

        // isShowAmount is the state before the toggle. For example, a stored true is saved as
        // false, and the else branch then shows the hide icon and sends payLoadHidden.
        holder.getView(R.id.v_brazil_balance_eye)?.click { view ->
            val isShowAmount = WalletHomeAmountStatus.isShowAmount()
            WalletHomeAmountStatus.saveAmountStatus(!isShowAmount)
            val needHiddenAmount = cardData.amount?.needHidden ?: false
            if (!isShowAmount) {
                amountEye?.setImageResource(R.drawable.wallet_icon_eye_show_v4)
                if (needHiddenAmount) {
                    amountHide?.visibility = View.GONE
                    amount?.visibility = View.VISIBLE
                }
                labelView?.notifyPayload(ContentItemPayLoads.payLoadShow)
                menuView?.notifyPayload(ContentItemPayLoads.payLoadShow)
                // The payload also goes to the adapter, so other items in the list can react to
                // the same show or hide change.
                adapter.notifyPayload(ContentItemPayLoads.payLoadShow)
            } else {
                amountEye?.setImageResource(R.drawable.wallet_icon_eye_hide_v4)
                if (needHiddenAmount) {
                    amountHide?.visibility = View.VISIBLE
                    amount?.visibility = View.GONE
                }
                labelView?.notifyPayload(ContentItemPayLoads.payLoadHidden)
                menuView?.notifyPayload(ContentItemPayLoads.payLoadHidden)
                adapter.notifyPayload(ContentItemPayLoads.payLoadHidden)
            }
            HomeV4TracerManager.trackBalanceCardCk(cardData, "balance_eye")
        }

        // Limit the amount text to the width of the helper view once it is laid out
        holder.getView(R.id.v_brazil_balance_width_helper)?.let { helper ->
            helper.post {
                amount?.apply {
                    // post runs after layout, so helper.width is a measured value. Equal widths
                    // skip the assignment; for example, a 300px helper with maxWidth already 300
                    // leaves the view untouched.
                    if (maxWidth != helper.width) {
                        maxWidth = helper.width
                    }
                }
            }
        }

        cardData.logData?.let {
            // The log data is merged into the shared homeUiAttr map, so matching keys overwrite
            // values put there earlier.
            HomeV4TracerManager.homeUiAttr.putAll(it)
        }

    }

    override fun transCardInfo(info: CardInfo?): WalletCardInfo? {
        // Conversion from the generic CardInfo to WalletCardInfo is delegated to
        // CardUtilsV4.transInfo. A null CardInfo is passed to it unchanged.
        return CardUtilsV4.transInfo(info)
    }
}
