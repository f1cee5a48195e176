/*
 * Binds one balance card to the views that the base module inflates from a ViewStub. initView must
 * run first to look up every child view. bindData then fills the title, amount, buttons, red point
 * and upgrade area from a single CardInfo, and keeps that card and its menu list for later
 * exposure tracking. The eye icon reads and writes the shared show/hide amount state in
 * WalletHomeAmountStatus and notifies the OnHiddenChangeListener so other views can follow. Each
 * click opens a router link and reports a tracking event tagged with the area that was clicked.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.OnHiddenChangeListener

import router.UrlRouter

class DidiBalanceModule(context: Context, viewStub: ViewStub, lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner) : BaseBalanceModule(context, viewStub, lifecycleOwner, viewModelStoreOwner) {
    private var mTvTitle: TextView? = null
    private var mIvHidden: ImageView? = null
    private var mTvSymbol: TextView? = null
    private var mTvContent: TextView? = null
    private var mIvHiddenSymbol: ImageView? = null
    private var mTvSubTitle: TextView? = null
    private var mTvBtn: TextView? = null
    private var mTvRoundBtn: TextView? = null
    private var mGroupAmount: Group? = null

    private var upgradeContainer: LinearLayout? = null
    private var ivUpgrade: ImageView? = null
    private var tvUpgrade: TextView? = null
    private var tvBtnUpgrade: TextView? = null


    /**
     * Masking sets the amount group to INVISIBLE rather than GONE, so it keeps its layout space
     * while the hidden symbol is drawn in its place. The subtitle and amount text helpers get the
     * show flag and a masked string to use when show is false.
     */
    private fun handleHiddenView(cardInfo: CardInfo, show: Boolean) {
        CardUtils.configSubTitleText(mTvSubTitle, cardInfo.subTitle, show, "* * * *",
            UIUtil.dp2pxF(12F))
        if (show) {
            mGroupAmount?.visibility = View.VISIBLE
            mIvHiddenSymbol?.visibility = View.INVISIBLE
        } else {
            mGroupAmount?.visibility = View.INVISIBLE
            mIvHiddenSymbol?.visibility = View.VISIBLE
        }
        CardUtils.configContentText(mTvSymbol, mTvContent, cardInfo.amount, show, "* * * *")
    }

    /**
     * Does nothing when the button has no link. Otherwise it opens the link, tracks "topup", and
     * clears the title red point only when bindData reported that one was shown.
     */
    private fun onClkTopUpBtn(context: Context, cardInfo: CardInfo, needPersistRed: Boolean,
                              menuList: List<CardMenu>?){
        cardInfo.button?.linkUrl?.let {
            UrlRouter.host(it).open(context)
            if (needPersistRed) {
                RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
            }
            HomeV3TracerManager.trackBalanceCardClickV3("topup", cardInfo, false, menuList)
        }
    }

    /**
     * Shows the account upgrade entry when the card carries upgrade info.
     */
    private fun updateDidiBalanceUpgradeArea(cardInfo: CardInfo?) {
        // With no upgrade info the container is hidden and the method returns early. The icon,
        // text and listener from an earlier bind are left as they were until a later bind carries
        // upgrade info.
        val upgradeInfo = cardInfo?.upgradeInfo
        if (upgradeInfo == null) {
            upgradeContainer?.isVisible = false
            return
        }
        upgradeContainer?.isVisible = true
        NViewUtils.setImage(ivUpgrade, upgradeInfo.iconUrl)

        NViewUtils.setRichText(tvUpgrade, upgradeInfo.title)


        NViewUtils.setText(tvBtnUpgrade, upgradeInfo.button?.text)

        // The click handler captures this call's upgradeInfo and cardInfo, so it opens the link
        // that was bound most recently. It tracks the click as "upgrade" with no menu list.
        upgradeContainer?.click { v ->
            upgradeInfo.button?.linkUrl?.let {
                UrlRouter.host(it).open(v.context)
                HomeV3TracerManager.trackBalanceCardClickV3("upgrade", cardInfo, false, null)
            }
        }
    }

    /**
     * Can be called again for new data, and every listener is set again from the new card. Storing
     * cardInfo and menuList in the base-class fields lets onExposure report the last bound card.
     */
    fun bindData(cardInfo: CardInfo, menuList: List<CardMenu>?, listener: OnHiddenChangeListener?) {
        this.cardInfo = cardInfo
        this.menuList = menuList
        NViewUtils.setRichText(mTvTitle, cardInfo.title?.text)

        // This local value is used only for the first render. The eye click reads the stored state
        // again, so repeated taps keep toggling correctly.
        var show = WalletHomeAmountStatus.isShowAmount()
        CardUtils.configHiddenImage(mIvHidden, show)
        mIvHidden?.setOnClickListener { v: View? ->
            val isShow = !WalletHomeAmountStatus.isShowAmount()
            WalletHomeAmountStatus.saveAmountStatus(isShow)
            CardUtils.configHiddenImage(mIvHidden, isShow)
            handleHiddenView(cardInfo, isShow)
            listener?.onHiddenChange(isShow)
            HomeV3TracerManager.trackBalanceCardClickV3("balance_eye", cardInfo, false, menuList)
        }
        handleHiddenView(cardInfo, show)

        // An empty or null amount link clears any listener left by a previous bind, so the amount
        // text stops navigating.
        if (TextUtils.isEmpty(cardInfo.amount?.linkUrl)) {
            mTvContent?.setOnClickListener(null)
        } else {
            mTvContent?.click { v ->
                cardInfo.amount?.linkUrl.let {
                    UrlRouter.host(it).open(v.context)
                    HomeV3TracerManager.trackBalanceCardClickV3("amount", cardInfo, false, menuList)
                }
            }
        }

        // The return value of configRedPoint is kept and passed to both top-up handlers. That is
        // what makes the top-up click clear the red point only when one was displayed at bind
        // time.
        var needShowRed = RedPointSpUtil.configRedPoint(mTvTitle, cardInfo.tipInfo)
        // Only one of the two button styles is visible, and it is chosen by whether upgrade info
        // is present. Both buttons get the same text source and the same click handler, so they
        // behave the same.
        if (cardInfo.upgradeInfo != null) {
            mTvBtn?.visibility = View.VISIBLE
            mTvRoundBtn?.visibility = View.GONE
            NViewUtils.setText(mTvBtn, cardInfo.button?.text)
        } else {
            // 圆形按钮展示
            mTvBtn?.visibility = View.GONE
            mTvRoundBtn?.visibility = View.VISIBLE
            NViewUtils.setText(mTvRoundBtn, cardInfo.button?.text)
        }
        mTvBtn?.click {
            onClkTopUpBtn(it.context, cardInfo, needShowRed, menuList)
        }
        mTvRoundBtn?.click {
            onClkTopUpBtn(it.context, cardInfo, needShowRed, menuList)
        }

        // A click on the card body always clears the title red point, with no check of
        // needShowRed. An empty link clears the body listener.
        if (TextUtils.isEmpty(cardInfo.linkUrl)) {
            rootView?.setOnClickListener(null)
        } else {
            rootView?.click { v ->
                UrlRouter.host(cardInfo.linkUrl).open(v.context)
                RedPointSpUtil.configRedPointClick(mTvTitle, cardInfo.tipInfo)
            }
        }

        updateDidiBalanceUpgradeArea(cardInfo)
    }

    /**
     * Must run before bindData. Each lookup uses a safe call, so a null rootView leaves every
     * field null and later binding silently does nothing.
     */
    override fun initView() {
        mTvTitle = rootView?.findViewById(R.id.tv_title)
        mIvHidden = rootView?.findViewById(R.id.iv_hidden)
        mTvSymbol = rootView?.findViewById(R.id.tv_symbol)
        mTvContent = rootView?.findViewById(R.id.tv_content)
        mGroupAmount = rootView?.findViewById(R.id.group_balance_amount)
        mIvHiddenSymbol = rootView?.findViewById(R.id.iv_hidden_symbol)
        mTvSubTitle = rootView?.findViewById(R.id.tv_sub_title)
        mTvBtn = rootView?.findViewById(R.id.tv_btn)
        mTvRoundBtn = rootView?.findViewById(R.id.tv_round_btn)

        upgradeContainer = rootView?.findViewById(R.id.ll_account_upgrade_container)
        ivUpgrade = rootView?.findViewById(R.id.iv_account_upgrade_icon)
        tvUpgrade = rootView?.findViewById(R.id.tv_account_upgrade)
        tvBtnUpgrade = rootView?.findViewById(R.id.btn_account_upgrade)
    }

    /**
     * Reports the card stored by the most recent bindData, with a null menu list, so it depends on
     * bindData having run first.
     */
    override fun onExposure() {
        HomeV3TracerManager.trackBalanceCardSWV3(cardInfo, false, null)
    }

    fun setVisibility(visibility: Int) {
        rootView?.visibility = visibility
    }
}
