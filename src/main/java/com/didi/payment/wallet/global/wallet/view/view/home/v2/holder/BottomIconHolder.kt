/*
 * The wallet home (v2) brand icon row (type 8): the icon image at the foot of the list.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.StringWrapperSection

/**
 * Shows the home's brand icon at the foot of the list. The bound StringWrapperSection's value is
 * read as an image url and loaded into the single ImageView. The section's flag is not read by
 * this holder.
 */
class BottomIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<StringWrapperSection> {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_bottom_icon)

    /**
     * The fixed type 8 is what marks this holder as the brand icon row.
     */
    override val viewType: Int
        get() = 8

    /**
     * Nothing needs preparing, because the icon view is looked up once when the holder is
     * constructed.
     */
    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<StringWrapperSection>) {
        // A missing content object or value passes null on to GlideUtils, and that helper decides
        // what the image then shows.
        GlideUtils.with2load2into(itemView.context, info.contentObj?.value, ivIcon)
    }
}
