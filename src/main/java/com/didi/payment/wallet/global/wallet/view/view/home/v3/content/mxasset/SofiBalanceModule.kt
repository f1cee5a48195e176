/*
 * Drives a home-screen balance card whose views are looked up inside the inherited rootView.
 * initView finds the views and attaches the click listeners once. bindData later stores the card
 * and its menus and fills in the text, symbol, background image and button label. Both listeners
 * read the stored card only when tapped, so rebinding needs no new listeners, and a tap before any
 * bindData does nothing. The button opens the button's link, while a tap on the rest of the card
 * opens the card's own link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.content.Context
import android.text.TextUtils
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu

import router.UrlRouter

class SofiBalanceModule(
    context: Context,
    viewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
): BaseBalanceModule(
    context,
    viewStub,
    lifecycleOwner,
    viewModelStoreOwner
) {
    private var tvTitle: TextView? = null
    private var tvSymbol: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvBtn: TextView? = null
    private var ivRightBottomBg: ImageView? = null

    override fun initView() {
        tvTitle = rootView.findViewById(R.id.tv_sofi_balance_title)
        tvSymbol = rootView.findViewById(R.id.tv_sofi_balance_symbol)
        tvSubTitle = rootView.findViewById(R.id.tv_sofi_balance_sub_title)
        tvBtn = rootView.findViewById(R.id.tv_sofi_balance_btn)
        ivRightBottomBg = rootView.findViewById(R.id.iv_sofi_balance_bg)

        // Listeners go on only after every view lookup, because the button listener needs tvBtn
        // and the red-point calls need tvTitle.
        initListener()
    }

    private fun initListener() {
        tvBtn?.click {
            // A null cardInfo means bindData has not run yet, so the tap is ignored.
            val cardInfo = this.cardInfo?:return@click
            cardInfo.button?.let { btn->
                val linkUrl = btn.linkUrl?:return@let
                // Red-point handling and tracking happen only after a non-null button link has
                // been opened.
                UrlRouter.host(linkUrl).open(it.context)
                // The red-point click is recorded only when configRedPoint returns true for the
                // title and tip info.
                if (RedPointSpUtil.configRedPoint(tvTitle, cardInfo.tipInfo)) {
                    RedPointSpUtil.configRedPointClick(tvTitle, cardInfo.tipInfo)
                }
                // The event is labelled "topup" and carries the card and the menu list that
                // bindData stored.
                HomeV3TracerManager.trackBalanceCardClickV3("topup", cardInfo, false, menuList)
            }
        }

        rootView.click {
            val cardInfo = this.cardInfo?:return@click
            // A null or empty card link ignores the whole tap, and no red-point click is recorded.
            if (TextUtils.isEmpty(cardInfo.linkUrl)) return@click
            UrlRouter.host(cardInfo.linkUrl).open(it.context)
            // This path records the red-point click without the configRedPoint check used by the
            // button.
            RedPointSpUtil.configRedPointClick(tvTitle, cardInfo.tipInfo)
        }
    }

    fun bindData(cardInfo: CardInfo, menuList: List<CardMenu>?) {
        // The card and menus are stored first because the click listeners read these fields rather
        // than the views.
        this.cardInfo = cardInfo
        this.menuList = menuList

        NViewUtils.setRichText(tvTitle, cardInfo.title?.text)
        NViewUtils.setRichText(tvSubTitle, cardInfo.subTitle?.text)
        NViewUtils.setImage(ivRightBottomBg, cardInfo.bgPicUrl)
        // A missing amount or symbol sets an empty string, so an earlier symbol is not left on
        // screen.
        tvSymbol?.text = cardInfo.amount?.symbol?:""
        NViewUtils.setText(tvBtn, cardInfo.button?.text)
    }

    override fun onExposure() {
        HomeV3TracerManager.trackSofiBalanceCardSW()
    }

    fun setVisibility(visibility: Int) {
        rootView.visibility = visibility
    }
}
