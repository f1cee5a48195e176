/*
 * Holds the views of one bill row so that BoletoHomeAdapter finds them once per inflated layout.
 * The adapter switches tvPay and llNext visibility depending on its type.
 */
package com.didi.payment.utilities.v2.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.utilities.R

class BoletoHomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
    val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    val tvPay: TextView = itemView.findViewById(R.id.tv_pay)
    /**
     * llNext and tvStatus are used only by non-pay types. tvPay is used only by types 0 and 3.
     */
    val llNext: LinearLayout = itemView.findViewById(R.id.ll_next)
    val tvStatus: TextView = itemView.findViewById(R.id.tv_status)


}
