/*
 * Holds the views of one menu cell, looked up once when the holder is built, so the adapter can
 * bind them through fields. Each lookup is stored as a non-null type, so the layout must contain
 * every one of these ids. The amount text size is set only once at creation, 12 for the Brazil
 * client and 14 otherwise, and it lasts as long as the holder is reused.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig

class SofiMenuItemHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
    val mIvMenuLogo: ImageView = contentView.findViewById(R.id.iv_menu_logo)
    val mTvMenuTitle: TextView = contentView.findViewById(R.id.tv_menu_title)
    val mTvMenuAmount: TextView = contentView.findViewById(R.id.tv_menu_amount)
    val mTvMenuArrow: ImageView = contentView.findViewById(R.id.iv_menu_arrow)
    val mIvMenuAmountHide: ImageView = contentView.findViewById(R.id.iv_menu_amount_hide)
    val mTvMenuTips: TextView = contentView.findViewById(R.id.tv_menu_tips)
    val mVMenuLine: View = contentView.findViewById(R.id.v_menu_line)
    init {
        // The size is in dip, not sp, so it does not change with the system font scale.
        mTvMenuAmount.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (HomeItemTypeConfig.isBrazilClient()) 12.0f else 14.0f
        )
    }
}
