/*
 * Holds the banner row's title, subtitle and icon views, looked up once when the holder is
 * created, so each bind reuses them without further findViewById calls.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R

class BannerItemHolder(itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {
    val mTvTitle: TextView = itemContentView.findViewById<TextView>(R.id.tv_title)
    val mTvSubTitle: TextView = itemContentView.findViewById<TextView>(R.id.tv_sub_title)
    val mIvIcon: ImageView = itemContentView.findViewById<ImageView>(R.id.iv_icon)
}
