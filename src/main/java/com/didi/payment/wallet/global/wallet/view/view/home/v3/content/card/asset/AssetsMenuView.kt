/*
 * A ConstraintLayout row for one asset menu entry. setData binds title, number and optional tip
 * text, attaches a bubble and a click action, then applies the current amount visibility.
 * setHidden and configHidden both switch between the number and the alternate view and drive the
 * red point on the number, so they depend on the menu stored by setData and do nothing before it.
 * A click opens the entry's link, records the red point click and sends a tracking event.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.asset

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet_ui.bubble.bindBubble
import router.UrlRouter

class AssetsMenuView : ConstraintLayout {
    private lateinit var mTvTitle: TextView
    private lateinit var mTvTips: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvContentHidden: TextView

    /**
     * Entry from the last setData; null after a null bind, which makes setHidden and configHidden
     * return early.
     */
    private var cardMenu: CardMenu? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.wallet_v_home_asset_card_menu, this)
        mTvTitle = findViewById(R.id.tv_title)
        mTvTips = findViewById(R.id.tv_tips)
        mTvContent = findViewById(R.id.tv_content)
        mTvContentHidden = findViewById(R.id.tv_content_hidden)
    }

    private fun handleItemClick(
        it: CardMenu,
        list: List<CardMenu>?,
        info: CardInfo?
    ) {
        UrlRouter.route(it.linkUrl).open(context)
        RedPointSpUtil.configRedPointClick(mTvContent, it.tipInfo)
        // The tracking key maps "bankcard" to "cardbind" and keeps "coupon", while every other
        // type sends an empty string; the card passed in is the balance card the binder found.
        HomeV3TracerManager.trackBalanceCardClickV3(
            when (it.type) {
                "bankcard" -> "cardbind"
                "coupon" -> "coupon"
                else -> ""
            },
            info,
            false,
            list
        )
    }

    fun setData(cardMenu: CardMenu?, list: List<CardMenu>?, info: CardInfo?) {
        this.cardMenu = cardMenu
        if (cardMenu == null) {
            isVisible = false
            return
        }
        isVisible = true
        ContentItemHolderFactory.bindRichText(mTvTitle, cardMenu.title)
        ContentItemHolderFactory.bindRichText(mTvContent, cardMenu.number)
        // Passes isShowAmount as the flag, so true shows the number in mTvContent and false shows
        // mTvContentHidden.
        configHidden(WalletHomeAmountStatus.isShowAmount())
        //气泡
        var targetView: View = mTvTitle
        // The bubble anchors to the tip text when there is one, otherwise to the title, and its
        // click runs the same action as the row.
        if (TextUtils.isEmpty(cardMenu.tipText?.text)) {
            mTvTips.isVisible = false
        } else {
            targetView = mTvTips
            mTvTips.isVisible = true
            ContentItemHolderFactory.bindRichText(mTvTips, cardMenu.tipText)
        }
        targetView.bindBubble(
            info = cardMenu.bubbleInfo,
            bubblePage = "wallet-home-v3",
            tipsClickListener = {
                handleItemClick(cardMenu, list, info)
            }
        )
        // Clearing the listener when there is no link stops a listener set by an earlier setData
        // on this view from still firing.
        if (TextUtils.isEmpty(cardMenu.linkUrl)) {
            setOnClickListener(null)
        } else {
            click {
                handleItemClick(cardMenu, list, info)
            }
        }
    }

    /**
     * Same switch as configHidden, except that showing the number reuses a red point already
     * configured for the tip instead of configuring it again.
     */
    fun setHidden(hidden: Boolean) {
        val menu = this.cardMenu ?: return
        if (hidden) {
            mTvContentHidden.isInvisible = true
            mTvContent.isVisible = true
            if (RedPointSpUtil.isRedPointConfigured(menu.tipInfo)) {
                RedPointSpUtil.showRedPoint(mTvContent, menu.tipInfo)
            } else {
                RedPointSpUtil.configRedPoint(mTvContent, menu.tipInfo)
            }
        } else {
            // With no number text the alternate view also stays invisible, leaving the slot blank.
            if (menu.number?.text.isNullOrEmpty()) {
                mTvContentHidden.isInvisible = true
            } else {
                mTvContentHidden.isInvisible = false
            }
            mTvContent.isInvisible = true
            RedPointSpUtil.hideRedPoint(mTvContent)
        }
    }

    private fun configHidden(hidden: Boolean) {
        val menu = this.cardMenu ?: return
        if (hidden) {
            mTvContentHidden.isInvisible = true
            mTvContent.isVisible = true
            RedPointSpUtil.configRedPoint(mTvContent, menu.tipInfo)
        } else {
            if (menu.number?.text.isNullOrEmpty()) {
                mTvContentHidden.isInvisible = true
            } else {
                mTvContentHidden.isInvisible = false
            }
            mTvContent.isInvisible = true
            RedPointSpUtil.hideRedPoint(mTvContent)
        }
    }
}
