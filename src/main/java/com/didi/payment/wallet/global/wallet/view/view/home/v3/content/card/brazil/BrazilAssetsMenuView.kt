/*
 * Renders one asset menu entry of a wallet home card: an icon, a rich-text title, an amount line
 * that can be swapped for a placeholder, an optional tip and an optional bubble. setData stores
 * the CardMenu and binds every child. It also sets up a click that opens the menu's link through
 * UrlRouter, records a red point click and sends a tracking event. configHidden and setHidden
 * switch between the amount text and the placeholder, and both read the stored cardMenu, so
 * setData must run first for them to reflect the current menu. A null menu makes the whole view
 * GONE.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.brazil

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet_ui.bubble.bindBubble

import router.UrlRouter

class BrazilAssetsMenuView : ConstraintLayout {

    /**
     * These five child fields are assigned only in the three-argument constructor, which the other
     * two constructors delegate to, so they are set before any other method runs.
     */
    private lateinit var mIvMenu: ImageView
    private lateinit var mTvMenuTitle: TextView
    private lateinit var mTvMenuContent: TextView
    private lateinit var mTvMenuHidden: TextView
    private lateinit var mTvMenuTips: TextView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.wallet_v_home_asset_card_menu_brazil, this)
        mIvMenu = findViewById(R.id.iv_menu)
        mTvMenuTitle = findViewById(R.id.tv_menu_title)
        mTvMenuContent = findViewById(R.id.tv_menu_content)
        mTvMenuHidden = findViewById(R.id.tv_menu_hidden)
        mTvMenuTips = findViewById(R.id.tv_menu_tips)
    }

    /**
     * The currently bound menu, read later by the click guard and the hide toggles; null means
     * nothing is bound.
     */
    private var cardMenu: CardMenu? = null


    /**
     * When hide is true, the amount text is shown and the placeholder is made INVISIBLE, which
     * keeps its space. When false, the amount is hidden and the placeholder appears only if the
     * menu's number has non-empty text, so number text "" leaves both invisible. The red point
     * follows the amount text.
     */
    private fun configHidden(hide: Boolean) {
        if (hide) {
            mTvMenuHidden.visibility = View.INVISIBLE
            mTvMenuContent.visibility = View.VISIBLE

            RedPointSpUtil.configRedPoint(mTvMenuContent, cardMenu?.tipInfo)
        } else {
            if (TextUtils.isEmpty(cardMenu?.number?.text)) {
                mTvMenuHidden.visibility = View.INVISIBLE
            } else {
                mTvMenuHidden.visibility = View.VISIBLE
            }
            mTvMenuContent.visibility = View.INVISIBLE
            RedPointSpUtil.hideRedPoint(mTvMenuContent)
        }
    }

    private fun handleItemClick(cardMenu: CardMenu, menuList: List<CardMenu>, cardInfo: CardInfo?) {
        // the bound menu may have been cleared since the listener was set
        if (this.cardMenu == null) {
            visibility = View.GONE
            return
        }
        // Navigation uses the cardMenu argument captured when the listener was created, not
        // this.cardMenu, so it opens the link of the menu bound at that time.
        UrlRouter.build(cardMenu.linkUrl).open(context, RouterKtx.WalletRouterCallBack())
        RedPointSpUtil.configRedPointClick(mTvMenuContent, cardMenu.tipInfo)
        // The tracking label maps type bankcard to cardbind and coupon to coupon; any other type
        // gives an empty string.
        HomeV3TracerManager.trackBalanceCardClickV3(
            when {
                TextUtils.equals(cardMenu.type, "bankcard") -> "cardbind"
                TextUtils.equals(cardMenu.type, "coupon") -> "coupon"
                else -> ""

            }, cardInfo, true, menuList
        )
    }

    fun setData(cardMenu: CardMenu?, menuList: List<CardMenu>, cardInfo: CardInfo?) {
        // Stored before the null check, so a later null clears the previous menu and the click
        // guard in handleItemClick sees that.
        this.cardMenu = cardMenu
        if (cardMenu == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space in the layout when no icon URL is
        // given.
        if (TextUtils.isEmpty(cardMenu.leftIcon)) {
            mIvMenu.visibility = View.INVISIBLE
        } else {
            mIvMenu.visibility = View.VISIBLE
            GlideUtils.with2load2into(mIvMenu.context, cardMenu.leftIcon, mIvMenu)
        }
        // For bankcard menus the bubble attaches to the icon, only when an icon exists; for coupon
        // menus it attaches to the title, only when a title exists. Tapping the bubble runs the
        // same click path as the row. Other types get no bubble.
        when (cardMenu.type) {
            "bankcard" -> {
                if (!TextUtils.isEmpty(cardMenu.leftIcon)) {
                    mIvMenu.bindBubble(cardMenu.bubbleInfo, "wallet-home-v3", tipsClickListener = {
                        handleItemClick(cardMenu, menuList, cardInfo)
                    })
                }
            }
            "coupon" -> {
                if (cardMenu.title != null) {
                    mTvMenuTitle.bindBubble(cardMenu.bubbleInfo, "wallet-home-v3", tipsClickListener = {
                        handleItemClick(cardMenu, menuList, cardInfo)
                    })
                }
            }
        }
        ContentItemHolderFactory.bindRichText(mTvMenuTitle, cardMenu.title)
        ContentItemHolderFactory.bindRichText(mTvMenuContent, cardMenu.number)

        // Tips are GONE when absent, so they take no space.
        if (cardMenu.tipText == null) {
            mTvMenuTips.visibility = View.GONE
        } else {
            mTvMenuTips.visibility = View.VISIBLE
            ContentItemHolderFactory.bindRichText(mTvMenuTips, cardMenu.tipText)
        }
        // Runs after the number text is bound, because the placeholder check reads
        // cardMenu.number.
        configHidden(WalletHomeAmountStatus.isShowAmount())
        // Clearing the listener drops one left from an earlier setData call, so a menu without a
        // link is not clickable.
        if (TextUtils.isEmpty(cardMenu.linkUrl)) {
            setOnClickListener(null)
        } else {
            click {
                handleItemClick(cardMenu, menuList, cardInfo)
            }
        }
    }

    /**
     * Same toggle as configHidden, except when the amount is shown: a red point already configured
     * for tipInfo is only shown again instead of being configured anew.
     */
    fun setHidden(hide: Boolean) {
        if (hide) {
            mTvMenuHidden.visibility = View.INVISIBLE
            mTvMenuContent.visibility = View.VISIBLE

            if (RedPointSpUtil.isRedPointConfigured(cardMenu?.tipInfo)) {
                RedPointSpUtil.showRedPoint(mTvMenuContent, cardMenu?.tipInfo)
            } else {
                RedPointSpUtil.configRedPoint(mTvMenuContent, cardMenu?.tipInfo)
            }
        } else {
            if (TextUtils.isEmpty(cardMenu?.number?.text)) {
                mTvMenuHidden.visibility = View.INVISIBLE
            } else {
                mTvMenuHidden.visibility = View.VISIBLE
            }
            mTvMenuContent.visibility = View.INVISIBLE
            RedPointSpUtil.hideRedPoint(mTvMenuContent)
        }
    }
}
