/*
 * Binds a bill-center section to a tile row with a title, an optional subtitle, an optional left
 * icon, an optional right image and a click that opens the section's link. Views are looked up
 * once in init and reused on every bind. Each optional view is shown or hidden on every bind, so a
 * recycled holder does not keep an earlier item's optional content visible. The holder reports
 * viewType 10.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.BillCenterSection
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.visibilityOrGone
import router.UrlRouter
import textutil.TextChecks as TextChecker

class BannerImagTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<BillCenterSection> {

    private val leftIv: ImageView
    private val mTitle: WalletText
    private val mSubTitleTv: WalletText
    private val rightIv: ImageView

    init {
        leftIv = itemView.findViewById(R.id.leftIv)
        mTitle = itemView.findViewById(R.id.titleTv)
        mSubTitleTv = itemView.findViewById(R.id.subTitleTv)
        rightIv = itemView.findViewById(R.id.rightIv)
    }

    override val viewType: Int get() = 10

    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<BillCenterSection>) {
        // A row with no content returns early and keeps whatever was bound before, including its
        // old click action.
        val data = info.contentObj ?: return
        mTitle.setText(data.title)
        // The subtitle is shown only when TextChecker.hasText accepts it; otherwise it is set to
        // gone and its old text is left in place.
        if(TextChecker.hasText(data.subTitle)) {
            mSubTitleTv.visibilityOrGone()
            mSubTitleTv.setText(data.subTitle)
        } else {
            mSubTitleTv.visibilityOrGone(false)
        }
        val iconUrl = data.iconUrl
        // Only null hides the icon. An empty URL still makes the view visible and is handed to
        // Glide.
        if (iconUrl != null) {
            leftIv.visibilityOrGone()
            GlideUtils.with2load2into(itemView.context, iconUrl, leftIv)
        } else {
            leftIv.visibilityOrGone(false)
        }

        val imgUrl = data.imgUrl
        if (imgUrl != null) {
            rightIv.visibilityOrGone()
            GlideUtils.with2load2into(itemView.context, imgUrl, rightIv)
        } else {
            rightIv.visibilityOrGone(false)
        }
        // The click uses data.linkUrl captured from this bind and reports through
        // WalletRouterCallBack.
        itemView.click {
            UrlRouter.parse(data.linkUrl).open(itemView.context, RouterKtx.WalletRouterCallBack())
        }
    }
}
