/*
 * Adapts a list of ResourceStateData entries into banner rows. Each row shows a title, an optional
 * subtitle and a rounded image, and when a link exists it opens that link through UrlRouter and
 * reports the click. CommonBannerView replaces bannerList and refreshes the adapter when new data
 * arrives.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import router.UrlRouter

class BannerAdapter(var bannerList: List<ResourceStateData>) : RecyclerView.Adapter<BannerItemHolder>() {

    override fun getItemCount(): Int {
        return bannerList.size
    }

    override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
        // Out-of-range positions leave the holder as it was instead of throwing.
        if (position < 0 || position >= bannerList.size) {
            return
        }
        val data = bannerList[position] ?: return
        holder.mTvTitle.text = data.title
        // 展示副标题
        if (TextUtils.isEmpty(data.subTitle)) {
            holder.mTvSubTitle.visibility = View.GONE
        } else {
            holder.mTvSubTitle.visibility = View.VISIBLE
            holder.mTvSubTitle.text = data.subTitle
        }

        // icon
        GlideUtils.loadRoundImage(holder.mIvIcon.context, data.image, 20, holder.mIvIcon)

        // 点击
        if (TextUtils.isEmpty(data.link)) {
            // Clearing the listener stops a reused row from still opening the link of the entry it
            // showed before.
            holder.itemView.setOnClickListener(null)
        } else {
            // data is captured at each bind, so the handler opens the link of the row that is
            // currently bound.
            holder.itemView.click {
                UrlRouter.host(data.link).open(it.context)
                HomeV3TracerManager.trackFinBannerCK(data)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder {
        val contentView = LayoutInflater.from(parent.context).inflate(R.layout.wallet_v_home_banner_item, parent, false)
        return BannerItemHolder(contentView)
    }
}
