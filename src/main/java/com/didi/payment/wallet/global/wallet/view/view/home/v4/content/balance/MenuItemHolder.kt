/*
 * Holds the views of one menu row in the home balance list, looked up once when the holder is
 * built so binding code can set them directly. The amount text size is fixed here at creation,
 * 12dp on Brazil clients and 14dp otherwise, so rebinding never changes it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig

class MenuItemHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    val mIvMenuLogo: ImageView = contentView.findViewById(R.id.iv_menu_logo)
    val mTvMenuTitle: TextView = contentView.findViewById(R.id.tv_menu_title)
    val mTvMenuAmount: TextView = contentView.findViewById<TextView>(R.id.tv_menu_amount).apply {
        // The size is in dip units rather than sp, so it does not follow the system font scale.
        val size = if (HomeItemTypeConfig.isBrazilClient()) 12f else 14f
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
    val mTvMenuArrow : ImageView = contentView.findViewById(R.id.iv_menu_arrow)
    val mIvMenuAmountHide : ImageView = contentView.findViewById(R.id.iv_menu_amount_hide)
    val mTvMenuTips : TextView = contentView.findViewById(R.id.tv_menu_tips)
    val mVMenuLine : View = contentView.findViewById(R.id.v_menu_line)
}
