/*
 * Holds the icon, title and tag views of one sku tile, looked up once when HomeSkuAdapter inflates
 * the item layout.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R

class HomeSkuViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val mIvSkuIcon: ImageView = view.findViewById(R.id.iv_small_sku_icon)
    val mTvSkuTitle: TextView = view.findViewById(R.id.tv_small_sku_title)
    val mTvSkuTag: TextView = view.findViewById(R.id.tv_small_sku_tag)

}
