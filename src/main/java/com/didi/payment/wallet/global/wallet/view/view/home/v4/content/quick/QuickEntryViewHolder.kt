/*
 * Holds the views of one quick-entry row, looked up once so QuickEntryAdapter can fill the
 * divider, icon, title and subtitle on each bind.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R

class QuickEntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val mVVerticalLine: View = view.findViewById(R.id.v_vertical_line)
    val mIvQuickIcon: ImageView = view.findViewById(R.id.iv_quick_icon)
    val mTvQuickTitle: TextView = view.findViewById(R.id.tv_quick_title)
    val mTvQuickSubtitle: TextView = view.findViewById(R.id.tv_quick_subtitle)
}
