/*
 * Binds the wallet home balance card. It inflates the card layout once with a rounded, shadowed
 * white background. On each bind it fills the title, the label row, the top-up button and its
 * bubble, the verify tag, the amount and the sub-entry menu from the WalletCardInfo payload.
 * Amount visibility is read from and written to the shared WalletHomeAmountStatus flag, and the
 * eye toggle pushes show or hidden payloads so the label row, the menu and the adapter follow the
 * same state. Each tappable element logs a click and opens its link only when that link is
 * non-empty; otherwise its listener is cleared.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi.SofiBalanceMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.SingleLineText
import com.didi.payment.wallet_ui.withCardBg
import router.UrlRouter

class GlobalAmountBinder: HomeBinderV4<WalletCardInfo>() {

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        // attachToRoot is false, so the adapter attaches the returned card root itself. The card
        // background is set here once per created view, not on every bind.
        return inflater.inflate(R.layout.wallet_v_home_balance_v4,parent,false).also {
            val mCorner = dp2px(20f).toFloat()
            val mShadowColor: Int =
                Color.parseColor("#E6E6E6")
            it.withCardBg(
                mCorner,
                Color.WHITE,
                dp2px(30f).toFloat(),
                mShadowColor,
                    dp2pxInt(5f)
            )
        }
    }

    override fun getItemTopMargin(): Int {
        return dp2pxInt(1f)
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        // Reads localData from the binder rather than from the holder, and passes its inner data
        // to the exposure tracker even when it is null.
        HomeV4TracerManager.trackBalanceCardSw(localData?.data)
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: WalletCardInfo?,
        position: Int,
        adapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // When data or its inner card is null, nothing is bound, and the views keep whatever a
        // previous bind left in them.
        data?.data?.let { cardInfo ->
            CardUtilsV4.configTitle(cardInfo.title,holder.getView(R.id.tv_balance_title) as? TextView)
            val labelMenu = holder.getView(R.id.v_balance_label) as? BalanceLabel
            labelMenu?.setData(cardInfo)

            (holder.getView(R.id.tv_balance_btn) as? TextView)?.let {btn ->
                CardUtilsV4.configFullBtn(
                    cardInfo.button?.let {
                        // The colour argument is positional, so its place in ButtonInfo's
                        // parameter order matters. A null button gives a null ButtonInfo to
                        // configFullBtn.
                        ButtonInfo(
                            text = it.text,
                            linkUrl = it.linkUrl,
                            "#FF6835",
                            textColor = it.textColor
                        )
                    },
                    btn,
                    defaultTextColor = -1,
                    defaultBgColor = UiUtils.getThemeBgColor(),
                    bgEndColor = "#FF832A",
                    radius = dp2px(17.5f).toFloat()
                )

                // The bubble entry comes from the outer WalletCardInfo's functionComponent, not
                // from the inner card, and is bound again on every bind.
                btn.bindBubble(
                    data.functionComponent?.bubbleEntry,
                    "wallet-home-v4",
                    logData = CardUtilsV4.bubbleLogData
                )

                // Holders are reused, so the else branch clears a listener left by an earlier bind
                // whose button had a link.
                if (!cardInfo.button?.linkUrl.isNullOrEmpty()) {
                    btn.click {
                        HomeV4TracerManager.trackBalanceCardCk(
                            cardInfo,
                            "topup"
                        )
                        // linkUrl is read again at click time from the captured cardInfo, the same
                        // object checked above.
                        UrlRouter.host(cardInfo.button?.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())
                    }
                } else {
                    btn.setOnClickListener(null)
                }
            }

            val tagTv = holder.getView(R.id.tv_balance_tag_title) as? TextView
            val tagLl = holder.getView(R.id.ll_balance_tag) as? LinearLayout
            // The tag box view is passed along with the title, so configTag styles the whole tag
            // box, not only its text.
            CardUtilsV4.configTag(
                cardInfo.tag,
                tagTv,
                "#1F68EC",
                tagLl
            )
            // Same rule as the button: the tag box is clickable only with a non-empty tag link,
            // and clicks are logged as "verify".
            if (!cardInfo.tag?.linkUrl.isNullOrEmpty()) {
                tagLl?.click {
                    HomeV4TracerManager.trackBalanceCardCk(
                        cardInfo,
                        "verify"
                    )
                    UrlRouter.host(cardInfo.tag?.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())
                }
            } else {
                tagLl?.setOnClickListener(null)
            }

            // The stored flag sets the first state. When it is shown, the amount text is visible
            // and the placeholder image is gone, and the reverse when it is hidden. This happens
            // whether or not the amount is marked needHidden.
            val showAmount = WalletHomeAmountStatus.isShowAmount()
            val amountTv = holder.getView(R.id.tv_balance_amount) as? SingleLineText
            val amountEye = holder.getView(R.id.iv_balance_eye) as? ImageView
            val amountHide = holder.getView(R.id.tv_balance_amount_hide) as? ImageView

            // The amount text is filled even when it is about to be hidden, so the eye toggle
            // later only has to switch visibility.
            CardUtilsV4.configAmount(
                cardInfo.amount,
                amountTv,
                26f
            )
            if (showAmount) {
                amountHide?.visibility = View.GONE
                amountTv?.visibility = View.VISIBLE
                amountEye?.setImageResource(R.drawable.wallet_icon_eye_show_v4)
            } else {
                amountHide?.visibility = View.VISIBLE
                amountTv?.visibility = View.GONE
                amountEye?.setImageResource(R.drawable.wallet_icon_eye_hide_v4)
            }

            // The visible amount and its hidden placeholder open the same link with the same
            // "amount" event, so a tap works in either state.
            if (!cardInfo.amount?.linkUrl.isNullOrEmpty()) {
                amountTv?.click {
                    HomeV4TracerManager.trackBalanceCardCk(
                        cardInfo,
                        "amount"
                    )
                    UrlRouter.host(cardInfo.amount?.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())
                }
                amountHide?.click {
                    HomeV4TracerManager.trackBalanceCardCk(
                        cardInfo,
                        "amount"
                    )
                    UrlRouter.host(cardInfo.amount?.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())
                }
            } else {
                amountTv?.setOnClickListener(null)
                amountHide?.setOnClickListener(null)
            }

            val menu = holder.getView(R.id.v_menu_list) as? SofiBalanceMenu
            menu?.setData(
                cardInfo,cardInfo.subEntryList
            )

            // amountStatus is read before the flag is flipped, so !amountStatus is the new state.
            // For example, if the amount was hidden (false), true is saved and the show branch
            // runs.
            holder.getView(R.id.v_balance_eye)?.click {
                val amountStatus = WalletHomeAmountStatus.isShowAmount()
                WalletHomeAmountStatus.saveAmountStatus(!amountStatus)
                // Unlike the first bind, the text and the placeholder are swapped here only when
                // the amount is marked needHidden. A missing amount counts as false.
                val needHidden = cardInfo.amount?.needHidden ?: false
                if (!amountStatus) {
                    // 显示
                    amountEye?.setImageResource(R.drawable.wallet_icon_eye_show_v4)
                    if (needHidden) {
                        amountHide?.visibility = View.GONE
                        amountTv?.visibility = View.VISIBLE
                    }
                    // The new state goes to the label row, the menu and the adapter, so those
                    // parts can update without this card being bound again.
                    labelMenu?.notifyPayload(ContentItemPayLoads.payLoadShow)
                    menu?.notifyPayload(ContentItemPayLoads.payLoadShow)
                    adapter.notifyPayload(ContentItemPayLoads.payLoadShow)
                } else {
                    // 隐藏
                    amountEye?.setImageResource(R.drawable.wallet_icon_eye_hide_v4)
                    if (needHidden) {
                        amountHide?.visibility = View.VISIBLE
                        amountTv?.visibility = View.GONE
                    }
                    labelMenu?.notifyPayload(ContentItemPayLoads.payLoadHidden)
                    menu?.notifyPayload(ContentItemPayLoads.payLoadHidden)
                    adapter.notifyPayload(ContentItemPayLoads.payLoadHidden)
                }

                // The click is logged after the state change, for both directions.
                HomeV4TracerManager.trackBalanceCardCk(
                    cardInfo,
                    "balance_eye"
                )
            }
        }
    }

    override fun transCardInfo(oriCardInfo: CardInfo?): WalletCardInfo? {
        // Converts the raw CardInfo into the WalletCardInfo that onBindCardData receives.
        return CardUtilsV4.transInfo(oriCardInfo)
    }
}
