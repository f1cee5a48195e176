/*
 * Looks up the five child views of the banner row layout once per holder, so binding reuses them.
 * Each id must exist in the inflated layout.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R

class MallBannerItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mTvTitle: TextView = view.findViewById(R.id.tv_title)
    val mTvBtn: TextView = view.findViewById(R.id.tv_btn)
    val mIvImage: ImageView = view.findViewById(R.id.iv_image)
    val mTvSubTitle: TextView = view.findViewById(R.id.tv_sub_title)
    val mTvDesc: TextView = view.findViewById(R.id.tv_desc)

}
