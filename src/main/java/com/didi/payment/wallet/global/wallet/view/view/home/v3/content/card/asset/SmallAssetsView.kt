/*
 * Shows one small wallet asset card, filled by setData from a CardInfo, with a title, an amount
 * that can be masked, a subtitle, an optional tag and one action button. setData stores the card,
 * the list and the menus, then binds every child view and wires the click handlers. Each handler
 * opens a link and sends a click event to HomeV3TracerManager. Masking runs through setHidden,
 * which both setData and the eye icon call. The eye icon saves its state in WalletHomeAmountStatus
 * and reports it through OnHiddenChangeListener.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.asset

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.click
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.OnHiddenChangeListener
import com.didi.payment.wallet_cashier.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.drawableRight
import com.didi.payment.web.WebUrlDispatcher
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter

/**
 * 小型账户余额布局
 */
class SmallAssetsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    private val mIvBg: ImageView
    private val mTvTitle: TextView
    private val mIvHidden: ImageView
    private val mTvSymbol: TextView
    private val mTvContent: TextView
    private val mIvSubTitle: ImageView
    private val mTvSubTitle: TextView
    private val mTvBtn: TextView
    private val mTvApply: TextView
    private val mTvLabel: TextView

    /**
     * These fields hold the values from the last setData call, so that onExposure and setHidden
     * can use them later.
     */
    private var cardInfo: CardInfo? = null
    private var cardList: List<CardInfo>? = null
    private var showSymbol = false
    private var menuList: List<CardMenu>? = null

    /**
     * Inflates the layout into this view and binds the children once. It then gives the card a
     * left-to-right gradient background with 14dp corners.
     */
    init {
        inflate(context, com.didi.payment.home.R.layout.wallet_v_home_asset_card_small, this)
        mIvBg = findViewById(com.didi.payment.home.R.id.iv_bg)
        mTvTitle = findViewById(com.didi.payment.home.R.id.tv_title)
        mIvHidden = findViewById(com.didi.payment.home.R.id.iv_hidden)
        mTvSymbol = findViewById(com.didi.payment.home.R.id.tv_symbol)
        mTvContent = findViewById(com.didi.payment.home.R.id.tv_content)
        mIvSubTitle = findViewById(com.didi.payment.home.R.id.iv_sub_title)
        mTvSubTitle = findViewById(com.didi.payment.home.R.id.tv_sub_title)
        mTvBtn = findViewById(com.didi.payment.home.R.id.tv_btn)
        mTvApply = findViewById(com.didi.payment.home.R.id.tv_apply)
        mTvLabel = findViewById(com.didi.payment.home.R.id.tv_label)
        val bgDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#FFFCFA"), Color.parseColor("#FFFBF9")))
        bgDrawable.cornerRadius = UIUtil.dp2pxF(14F)
        background = bgDrawable
    }

    /**
     * Reports an exposure event built from the last setData values. If setData has not run yet,
     * all of them are still null.
     */
    fun onExposure() {
        HomeV3TracerManager.trackHomeCommonCardSWV3(cardInfo, cardList, true, menuList)
    }

    /**
     * The two Boolean flags default to false, so callers can leave them out. Call this method
     * again whenever the card data changes, because every view and listener is rebound on each
     * call.
     */
    fun setData(cardInfo: CardInfo?, cardList: List<CardInfo>, adapter: HomeContentAdapter?,
                menuList: List<CardMenu>?,
                showTopUpBtn: Boolean = false, showSymbol: Boolean = false,
                listener: OnHiddenChangeListener?) {
        // The fields are stored before the null check. A null card therefore also clears cardInfo,
        // and later setHidden calls then do nothing.
        this.cardInfo = cardInfo
        this.cardList = cardList
        this.menuList = menuList
        this.showSymbol = showSymbol
        if (cardInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (TextUtils.isEmpty(cardInfo.bgPicUrl)) {
            mIvBg.visibility = View.GONE
        } else {
            mIvBg.visibility = View.VISIBLE
            // Rounds only the bottom-right corner by 14dp, which matches the card's own corner
            // radius.
            GlideUtils.loadRightBottomRoundImage(mIvBg.context, cardInfo.bgPicUrl, UIUtil.dp2pxF(14F), mIvBg)
        }
        ContentItemHolderFactory.bindRichText(mTvTitle, cardInfo.title?.text)
        RedPointSpUtil.configRedPoint(mTvTitle, cardInfo.tipInfo)
        if (showSymbol) {
            mTvSymbol.visibility = View.VISIBLE
        } else {
            mTvSymbol.visibility = View.GONE
        }
        // Only a card whose type is exactly "balance" shows the eye icon and opens its links
        // through UrlRouter.
        val isBalance = cardInfo.type == "balance"
        // The stored amount status is passed as the hidden flag both here and in the click
        // handler. That keeps the icon and the masking in step with what was saved.
        var isHidden = WalletHomeAmountStatus.isShowAmount()
        if (isBalance) {
            mIvHidden.visibility = View.VISIBLE
            CardUtils.configHiddenImage(mIvHidden, isHidden)
            mIvHidden.setOnClickListener {
                // Toggle the stored amount status and refresh the card with it
                val hidden = !WalletHomeAmountStatus.isShowAmount()
                WalletHomeAmountStatus.saveAmountStatus(hidden)
                CardUtils.configHiddenImage(mIvHidden, hidden)
                setHidden(hidden)
                listener?.onHiddenChange(hidden)
                HomeV3TracerManager.trackHomeCommonCardClickV3("balance_eye", cardInfo, cardList, true, menuList)
            }
        } else {
            mIvHidden.visibility = View.GONE
        }
        // Runs for every card type. A card without the eye icon still follows the stored status.
        setHidden(isHidden)
        if (TextUtils.isEmpty(cardInfo.subTitle?.iconUrl)) {
            mIvSubTitle.visibility = View.GONE
        } else {
            mIvSubTitle.visibility = View.VISIBLE
            GlideUtils.with2load2into(mIvSubTitle.context, cardInfo.subTitle?.iconUrl, mIvSubTitle)
        }
        val tag = cardInfo.tag
        // A tag is shown only when its rich-text object exists and its inner text is not empty.
        // Otherwise the label text is cleared, so an earlier card's tag cannot stay visible.
        if (tag?.text != null && !TextUtils.isEmpty(cardInfo.tag?.text?.text)) {
            mTvLabel.visibility = View.VISIBLE
            cardInfo.tag?.text?.bindTextView(mTvLabel, null)
            val labelDrawable = GradientDrawable()
            AssitHookUtil.setColor(labelDrawable, ColorsUtils.parseColor(cardInfo.tag?.bgColor))
            val smallRadius = UIUtil.dp2pxF(10F)
            val largeRadius = UIUtil.dp2pxF(14F)
            // Android lists the radii in x/y pairs, clockwise from the top-left corner. The result
            // is 10dp at top-left, 14dp at top-right, a square bottom-right corner and 10dp at
            // bottom-left.
            labelDrawable.cornerRadii = floatArrayOf(smallRadius, smallRadius, largeRadius, largeRadius,
                    0F, 0F, smallRadius, smallRadius)
            mTvLabel.background = labelDrawable
            mTvLabel.click {
                UrlRouter.build(cardInfo.tag?.linkUrl).start(it.context)
                HomeV3TracerManager.trackHomeCommonCardClickV3("verify", cardInfo, cardList, true, menuList)
            }
        } else {
            mTvLabel.text = null
            mTvLabel.visibility = View.GONE
        }
        // showTopUpBtn chooses between a filled, theme-coloured pill button and a plain text link
        // with a right arrow. Only the chosen view receives the click handler and the bubble
        // below.
        val btnView: TextView = if (showTopUpBtn) {
            mTvApply.visibility = View.GONE
            mTvBtn.visibility = View.VISIBLE
            mTvBtn.text = cardInfo.button?.text
            // Brazil clients get black text on the theme colour, and all other clients get white.
            mTvBtn.setTextColor(if (WalletCommonParamsUtil.isBrazilClient()) Color.BLACK else Color.WHITE)
            val btnDrawable = GradientDrawable()
            AssitHookUtil.setColor(btnDrawable, UiUtils.getThemeBgColor())
            btnDrawable.cornerRadius = UIUtil.dp2pxF(15F)
            mTvBtn.background = btnDrawable
            mTvBtn
        } else {
            mTvBtn.visibility = View.GONE
            mTvApply.visibility = View.VISIBLE
            mTvApply.text = cardInfo.button?.text
            mTvApply.drawableRight(R.drawable.ic_home_top_card_balance_next, UIUtil.dp2px(8F))
            mTvApply
        }
        btnView.apply {
            // With an empty link the listener is set to null. This stops a handler from an earlier
            // setData call from still firing.
            if (TextUtils.isEmpty(cardInfo.button?.linkUrl)) {
                setOnClickListener(null)
            } else {
                click {
                    // Balance cards go through the app router. All other card types pass their
                    // link to WebUrlDispatcher.
                    if (isBalance) {
                        UrlRouter.build(cardInfo.button?.linkUrl).start(it.context)
                    } else {
                        WebUrlDispatcher.dispatcher(it.context, cardInfo.button?.linkUrl)
                    }
                    // Records the click on the title's red point. Both the button and the
                    // whole-card click send the same "topup" event.
                    RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
                    HomeV3TracerManager.trackHomeCommonCardClickV3("topup", cardInfo, cardList, true, menuList)
                }
            }
            bindBubble(cardInfo.bubbleInfo, "wallet-home-v3")
        }
        mTvContent.apply {
            // Tapping the amount opens its own link when one is set, and this is separate from the
            // card link.
            if (TextUtils.isEmpty(cardInfo.amount?.linkUrl)) {
                setOnClickListener(null)
            } else {
                click {
                    UrlRouter.build(cardInfo.amount?.linkUrl).start(it.context)
                    HomeV3TracerManager.trackHomeCommonCardClickV3("amount", cardInfo, cardList, true, menuList)
                }
            }
        }
        // This handler sits on the card itself, so it covers taps on the areas that have no
        // handler of their own.
        if (TextUtils.isEmpty(cardInfo.linkUrl)) {
            setOnClickListener(null)
        } else {
            click {
                if (isBalance) {
                    UrlRouter.build(cardInfo.linkUrl).start(it.context)
                } else {
                    WebUrlDispatcher.dispatcher(it.context, cardInfo.linkUrl)
                }
                RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
                HomeV3TracerManager.trackHomeCommonCardClickV3("topup", cardInfo, cardList, true, menuList)
            }
        }
    }

    /**
     * Masks or shows the subtitle and the amount, using "* * * *" as the placeholder. The symbol
     * view is passed only when showSymbol was set in setData, so a hidden symbol is never updated.
     * If setData has not been given a card, this method does nothing.
     */
    fun setHidden(hidden: Boolean) {
        cardInfo?.let {
            CardUtils.configSubTitleText(mTvSubTitle, it.subTitle, hidden, "* * * *", UIUtil.dp2pxF(12F))
            CardUtils.configContentText(if (showSymbol) mTvSymbol else null,
                    mTvContent, it.amount, hidden, "* * * *")
        }
    }
}
