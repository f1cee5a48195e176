/*
 * ViewHolder that looks up one title TextView in its item view and exposes it to the adapter.
 */
package com.didi.payment.utilities.v2.home

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.utilities.R

class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
}
