/*
 * Caches the child views of one bank-card row, so BankCardAdapter finds each view once per holder
 * instead of on every bind.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R

class BankCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    val tvCard: TextView = itemView.findViewById(R.id.tv_card)
    val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    /**
     * tv_expired backs the general right-side tip, which shows either expiry text or the list
     * guide title.
     */
    val tvRightTip: TextView = itemView.findViewById(R.id.tv_expired)
    /**
     * The three guide views resolve ids from the credit-card API module's R, and the rest from the
     * home module's R.
     */
    val ivGuideIcon: ImageView = itemView.findViewById(com.didi.payment.creditcard.api.R.id.iv_guide_icon)
    val tvGuideTitle: TextView = itemView.findViewById(com.didi.payment.creditcard.api.R.id.tv_guide_title)
    val ivGuideRedPoint: ImageView = itemView.findViewById(com.didi.payment.creditcard.api.R.id.iv_guide_red_point)
    val nubankGuideView: View = itemView.findViewById(R.id.nubank_guide_layout)
    val tvSubInfoTitle: TextView = itemView.findViewById(R.id.sub_info_title_tv)
    val ivRedDot: ImageView = itemView.findViewById(R.id.red_dot)
}
