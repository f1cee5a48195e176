/*
 * Fills a redirect card. bindViews finds the background, title, subtitle, download button,
 * destination logo, brand, route and info views, and it must run before any setter because these
 * fields are lateinit. The setters show or hide view pairs together and load the destination logo
 * with a bank icon placeholder. They also set texts from string resources and route download taps
 * to a callback.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import utils.dpToPx
import utils.loadImageWithPlaceholder
import app.cashier.callback2.CashierParamModel
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.lib.ui.kts.setThrottledClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.commonsdk.view.RoundedImageView
import com.didi.payment.wallet_ui.WalletButton
import uiutils.VisibilityUtils

class RedirectItem(context: Context, parent: ViewGroup): BaseViewHolder2(context, parent), CashierParamModel {

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_redirect

    lateinit var ivBg: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var btnDownload: WalletButton
    lateinit var ivDstLogo: ImageView
    lateinit var vBrand: View
    lateinit var vRouter: View
    lateinit var tvInfo: TextView

    override fun bindViews() {
        super.bindViews()

        ivBg = findView(R.id.iv_background) as ImageView
        tvTitle = findView(R.id.tv_title) as TextView
        tvSubTitle = findView(R.id.tv_sub_title) as TextView
        btnDownload = findView(R.id.btn_download) as WalletButton
        ivDstLogo = findView(R.id.iv_dst_app) as ImageView
        vBrand = findView(R.id.v_brand)
        vRouter = findView(R.id.v_route)
        tvInfo = findView(R.id.tv_open_finance) as TextView

        (ivDstLogo as? RoundedImageView)?.setRectRedius(context.dpToPx(22f))
    }

    override fun setBrandAndRouterVisible(isVisible: Boolean) {
        // Brand and route always share one visibility. Hidden means GONE, so the views also give
        // up their layout space.
        vBrand.visibility = VisibilityUtils.getVisibility(this, isVisible, View.VISIBLE, View.GONE)
        vRouter.visibility = VisibilityUtils.getVisibility(this, isVisible, View.VISIBLE, View.GONE)
    }

    override fun setBackgroundAndButtonVisible(isVisible: Boolean) {
        // The background and the download button are shown or hidden together.
        ivBg.visibility = VisibilityUtils.getVisibility(this, isVisible, View.VISIBLE, View.GONE)
        btnDownload.visibility = VisibilityUtils.getVisibility(this, isVisible, View.VISIBLE, View.GONE)
    }

    override fun setDownloadClickListener(function: (() -> Unit)?) {
        btnDownload.setThrottledClickListener {
            // With a null function, taps reach onDownloadClick and do nothing.
            onDownloadClick(function, it)
        }
    }

    override fun loadDstLogo(url: String?) {
        // The bank icon is the placeholder passed to the loader with the url.
        ivDstLogo.loadImageWithPlaceholder(url, R.drawable.global_cashier_icon_bank)
    }

    override fun setInfoTexts(
        titleId: Int,
        detailId: Int,
        infoId: Int
    ) {
        // A resource id of 0 leaves the corresponding text untouched.
        if (titleId != 0) {
            // For example, passing titleId 0 with a real detailId changes only the subtitle.
            tvTitle.setTextOrGone(context.getString(titleId))
        }

        if (detailId != 0) {
            // A resolved string that is empty may hide the subtitle through setTextOrGone.
            tvSubTitle.setTextOrGone(context.getString(detailId))
        }

        if (infoId != 0) {
            tvInfo.setTextOrGone(context.getString(infoId))
        }
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup): RedirectItem {
            return RedirectItem(context, parent)
        }

        @JvmStatic
        private fun onDownloadClick(function: (() -> Unit)?, view: View) {
            // A null function makes this a no-op.
            function?.invoke()
        }
    }
}
