/*
 * Holds one entry cell's amount text, amount-hide image and title, looked up once per holder; a
 * layout missing any of these ids fails when the holder is built.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R

class DiDiEntranceItemHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    val mTvSofiEntranceAmount: TextView = contentView.findViewById(R.id.v_sofi_entrance_amount)
    val mIvSofiEntranceAmountHide: ImageView = contentView.findViewById(R.id.iv_sofi_entrance_amount_hide)
    val mTvSofiEntranceTitle: TextView = contentView.findViewById(R.id.v_sofi_entrance_title)
}
