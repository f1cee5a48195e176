/*
 * Binds a `CardInfo` balance card into an inflated layout with a rounded gradient background, and
 * wires its interactions. `setData` is the single entry point: it fills the title, applies the
 * saved show/hide amount state, and attaches handlers for the eye icon, the amount, the button and
 * the whole card. Each handler routes to a URL and/or reports a click through
 * `HomeV3TracerManager`. The eye toggle persists the new state in `WalletHomeAmountStatus` and
 * notifies the caller's listener. `onExposure` reuses the card and menus stored by the last
 * `setData` call.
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
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.OnHiddenChangeListener
import com.didi.payment.wallet_ui.bubble.bindBubble
import router.UrlRouter

class BigAssetsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mTvTitle: TextView
    private val mIvHidden: ImageView
    private val mTvBtn: TextView
    private val mTvSubTitle: TextView
    private val mTvSymbol: TextView
    private val mTvContent: TextView
    /**
     * Saved only so that `onExposure` and the click trackers can report the menus from the most
     * recent bind.
     */
    private var menuList: List<CardMenu>? = null
    /**
     * Holds the last bound card, which may be null; `onExposure` reads this field rather than a
     * parameter.
     */
    private var cardInfo: CardInfo? = null

    init {
        inflate(context, R.layout.wallet_v_home_asset_card_big, this)
        mTvTitle = findViewById(R.id.tv_title)
        mIvHidden = findViewById(R.id.iv_hidden)
        mTvBtn = findViewById(R.id.tv_btn)
        mTvSubTitle = findViewById(R.id.tv_sub_title)
        mTvContent = findViewById(R.id.tv_content)
        mTvSymbol = findViewById(R.id.tv_symbol)
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#FFFCFA"),
                Color.parseColor("#FFFBF9")
            )
        )
        gradientDrawable.cornerRadius = UIUtil.dp2pxF(14f)
        background = gradientDrawable
    }

    /**
     * Re-renders both the subtitle and the amount text for one visibility state, passing the
     * literal `* * * *` with `showAmount`. It runs once at bind time and again on every eye click,
     * so both calls must stay in step.
     */
    private fun handleHiddenView(cardInfo: CardInfo, showAmount: Boolean) {
        CardUtils.configSubTitleText(
            mTvSubTitle, cardInfo.subTitle, showAmount, "* * * *", UIUtil.dp2pxF(12f)
        )
        CardUtils.configContentText(
            mTvSymbol, mTvContent, cardInfo.amount, showAmount, "* * * *"
        )
    }

    /**
     * If the last `setData` received null, this still tracks with a null card.
     */
    fun onExposure() {
        HomeV3TracerManager.trackBalanceCardSWV3(cardInfo, false, menuList)
    }

    fun setData(
        cardInfo: CardInfo?, adapter: HomeContentAdapter,
        menuList: List<CardMenu>?, listener: OnHiddenChangeListener?
    ) {
        // The field is stored before the null check, so `onExposure` also sees a null card.
        this.cardInfo = cardInfo
        this.menuList = menuList
        // A null card collapses the view and skips all binding, which leaves any handlers from an
        // earlier bind in place.
        if (cardInfo == null) {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE
        ContentItemHolderFactory.bindRichText(mTvTitle, cardInfo.title?.text)
        // The starting value comes from the persisted global status, so every card bound
        // afterwards starts in the same state.
        var showAmount = WalletHomeAmountStatus.isShowAmount()
        CardUtils.configHiddenImage(mIvHidden, showAmount)
        mIvHidden.setOnClickListener { v: View? ->
            showAmount = !WalletHomeAmountStatus.isShowAmount()
            WalletHomeAmountStatus.saveAmountStatus(showAmount)
            // 图标本身没有状态，根据 showAmount 配置
            CardUtils.configHiddenImage(mIvHidden, showAmount)
            // 点击后显示状态与图标显示状态配置
            handleHiddenView(cardInfo, showAmount)
            listener?.onHiddenChange(showAmount)
            HomeV3TracerManager.trackBalanceCardClickV3(
                "balance_eye", cardInfo, false, menuList
            )
        }
        // This applies the initial state without waiting for a click.
        handleHiddenView(cardInfo, showAmount)

        // An empty link clears any amount click handler left from a previous bind.
        if (TextUtils.isEmpty(cardInfo.amount?.linkUrl)) {
            mTvContent.setOnClickListener(null)
        } else {
            mTvContent.click {
                UrlRouter.route(cardInfo.amount?.linkUrl).start(it.context)
                HomeV3TracerManager.trackBalanceCardClickV3(
                    "amount", cardInfo, false, menuList
                )
            }
        }


        // The boolean result decides later whether the button click also handles the red point.
        val redPointInfo = RedPointSpUtil.configRedPoint(mTvTitle, cardInfo.tipInfo)
        mTvBtn.bindBubble(cardInfo.bubbleInfo, "wallet-home-v3")
        CardUtils.configButton(mTvBtn, cardInfo.button) {
            // The button handles the red point only when `configRedPoint` reported one; the
            // whole-card click at the bottom handles it unconditionally.
            if (redPointInfo) {
                RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
            }
            HomeV3TracerManager.trackBalanceCardClickV3("topup", cardInfo, false, menuList)
        }
        // As with the amount, an empty card link removes the card's click listener instead of
        // keeping a stale route.
        if (TextUtils.isEmpty(cardInfo.linkUrl)) {
            setOnClickListener(null)
        } else click {
            UrlRouter.route(cardInfo.linkUrl).start(it.context)
            RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
        }
    }
}
