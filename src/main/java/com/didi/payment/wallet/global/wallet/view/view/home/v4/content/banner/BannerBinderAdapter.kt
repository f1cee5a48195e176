/*
 * Holds one full-width rounded ImageView per banner entry. Each image opens its entry's link on
 * tap, after a click-tracking call. BannerBinder creates this adapter and replaces bannerList when
 * it refreshes.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import router.UrlRouter

class BannerBinderAdapter(var bannerList: List<ResourceStateData?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return bannerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as? ImageView ?: return
        // Positions outside bannerList are skipped, and so are null entries.
        if (position <0 || position >= bannerList.size) {
            return
        }
        val data = bannerList[position]?: return
        GlideUtils.loadRoundImage(view.context,data.image,10,view)
        // Views are recycled, so an entry without a link must clear the listener. Otherwise a tap
        // would open the link of whatever banner this view showed before.
        if (data.link.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.click {
            HomeV4TracerManager.trackFinBannerCK(data)
            UrlRouter.host(data.link).start(it.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        // Height keeps a 3.83:1 ratio to the width. For example, a 1080 px screen with
        // dp2pxInt(32f) returning 96 gives a width of 984 and a height of 256.
        val width = UiUtils.screenWidth - dp2pxInt(32f)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            /* width = */ width,
            /* height = */ (width / 3.83).toInt()
        ).also {
            it.topMargin = dp2pxInt(10f)
        }
        return object : RecyclerView.ViewHolder(imageView) {}
    }

}
