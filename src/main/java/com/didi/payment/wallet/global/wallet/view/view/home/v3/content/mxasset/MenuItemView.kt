/*
 * Shows one menu row inside the balance card. Constructing it inflates the row layout and caches
 * its child views. setData binds a CardMenu, or hides the row when given null, and applies the
 * current show/hide amount state from WalletHomeAmountStatus. The owner can call setHidden later
 * to switch between the number and its masked view, and it does nothing until a non-null menu has
 * been bound. A click opens the menu link, clears its red point and tracks the click against the
 * parent card and menu list.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu

import router.UrlRouter

class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mIvIcon: ImageView
    private var mTvTitle: TextView
    private var mTvTips: TextView
    private var mTvContent: TextView
    private var mTvContentHidden: TextView
    /**
     * Kept so that setHidden, which only receives a flag, can reach the current menu's number and
     * tip info.
     */
    private var cardMenu: CardMenu? = null

    init {
        inflate(getContext(), R.layout.wallet_v_home_rv_item_mx_toolbar_menu, this)
        mIvIcon = findViewById(R.id.tv_toolbar_menu_icon)
        mTvTitle = findViewById(R.id.tv_title)
        mTvTips = findViewById(R.id.tv_tips)
        mTvContent = findViewById(R.id.tv_content)
        mTvContentHidden = findViewById(R.id.tv_content_hidden)
    }

    fun setData(cardMenu: CardMenu?, menuList: List<CardMenu>?, cardInfo: CardInfo?) {
        this.cardMenu = cardMenu
        // Storing null before returning means a later setHidden call exits early for this hidden
        // row.
        if (cardMenu == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        NViewUtils.setImage(mIvIcon, cardMenu.leftIcon)
        ContentItemHolderFactory.bindRichText(mTvTitle, cardMenu.title)
        ContentItemHolderFactory.bindRichText(mTvContent, cardMenu.number)

        val isShow = WalletHomeAmountStatus.isShowAmount()
        setHidden(isShow)
        if (TextUtils.isEmpty(cardMenu.tipText?.text)) {
            mTvTips.visibility = GONE
        } else {
            mTvTips.visibility = VISIBLE
            ContentItemHolderFactory.bindRichText(mTvTips, cardMenu.tipText)
        }


        if (TextUtils.isEmpty(cardMenu.linkUrl)) {
            setOnClickListener(null)
        } else {
            // The tracking tag comes from the menu type: "bankcard" gives "cardbind", "coupon"
            // gives "coupon", and any other type sends an empty string.
            this.click { v ->
                UrlRouter.host(cardMenu.linkUrl).open(v.context)
                RedPointSpUtil.configRedPointClick(mTvContent, cardMenu.tipInfo)

                var assStr = ""
                if (TextUtils.equals(cardMenu.type, "bankcard")) {
                    assStr = "cardbind"
                } else if (TextUtils.equals(cardMenu.type, "coupon")) {
                    assStr = "coupon"
                }
                HomeV3TracerManager.trackBalanceCardClickV3(assStr, cardInfo, false, menuList)
            }
        }
    }

    /**
     * Showing the number also re-applies the red point from tipInfo, and hiding it removes the red
     * point. The masked view appears only when the number has text, so a menu without a number
     * shows nothing in either state.
     */
    fun setHidden(isShow: Boolean) {
        val cardMenuTemp = cardMenu ?: return
        if (isShow) {
            mTvContentHidden.visibility = INVISIBLE
            mTvContent.visibility = VISIBLE
            RedPointSpUtil.configRedPoint(mTvContent, cardMenuTemp.tipInfo)
        } else {
            if (TextUtils.isEmpty(cardMenuTemp.number?.text)) {
                mTvContentHidden.visibility = INVISIBLE
            } else {
                mTvContentHidden.visibility = VISIBLE
            }
            mTvContent.visibility = INVISIBLE
            RedPointSpUtil.hideRedPoint(mTvContent)
        }
    }
}
