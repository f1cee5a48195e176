/*
 * Renders each banner entry as one RecyclerView row. A row shows the shared section title, an
 * image loaded from a URL, a rich-text subtitle and description, and an optional gradient button
 * that opens a link and records the click. MallBannerAdapter builds every MallBannerItemHolder
 * from a single layout. It fills each holder by position from bannerList, which a caller may
 * replace before calling a notify method.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import router.UrlRouter

/**
 * title and bannerList are mutable so the owner can swap the list in place. A null entry still
 * counts toward the row count, but its row is not bound.
 */
class MallBannerAdapter(var title: String?, var bannerList: List<MallBannerInfo?>) :
    RecyclerView.Adapter<MallBannerItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallBannerItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallet_v_home_mall_banner_item, parent, false)
        // The shared rounded background is set once, when the view is created, so binding never
        // has to set it again.
        view.background = ContentItemHolderFactory.getCornerBg()
        return MallBannerItemHolder(view)
    }

    override fun getItemCount(): Int = bannerList.size

    override fun onBindViewHolder(holder: MallBannerItemHolder, position: Int) {
        // Checks position against the current list's bounds. A position outside them leaves the
        // holder as it was.
        if (position !in 0 until bannerList.size) {
            return
        }
        val mallBannerInfo = bannerList[position] ?: return
        // Every row shows the same section title; entries do not carry their own heading.
        holder.mTvTitle.text = title
        GlideUtils.with2load2into(holder.mIvImage.context, mallBannerInfo.icon, holder.mIvImage)

        ContentItemHolderFactory.bindRichText(holder.mTvSubTitle, mallBannerInfo.title)
        ContentItemHolderFactory.bindRichText(holder.mTvDesc, mallBannerInfo.desc)

        // INVISIBLE rather than GONE keeps the button's space in the row layout. The listener is
        // cleared so a recycled holder does not keep a click action from an earlier entry.
        if (mallBannerInfo.button == null) {
            holder.mTvBtn.visibility = View.INVISIBLE
            holder.mTvBtn.setOnClickListener(null)
        } else {
            holder.mTvBtn.visibility = View.VISIBLE
            holder.mTvBtn.text = mallBannerInfo.button.text
            holder.mTvBtn.background =
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#FF7040"), Color.parseColor("#FF8F40"))
                ).apply {
                    cornerRadius = UIUtil.dp2pxF(15f)
                }

            // A null or empty link leaves the styled button visible, but tapping it does nothing.
            if (TextUtils.isEmpty(mallBannerInfo.button.linkUrl)) {
                holder.mTvBtn.setOnClickListener(null)
            } else {
                // On tap, the click first routes to the link and then records the whole entry for
                // tracking.
                holder.mTvBtn.click {
                    UrlRouter.build(mallBannerInfo.button.linkUrl).start(it.context)
                    HomeV3TracerManager.trackMallBannerClick(mallBannerInfo)
                }
            }
        }
    }

}
