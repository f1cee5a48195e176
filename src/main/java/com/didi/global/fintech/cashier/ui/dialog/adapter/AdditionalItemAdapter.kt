/*
 * Shows additional-info rows in a RecyclerView, each with a message and an amount. updateData
 * filters the incoming list and replaces the held items. onBindViewHolder then passes each item to
 * ViewHolder.bind, which writes both texts into the item_additional_info views.
 */
package com.didi.global.fintech.cashier.ui.dialog.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.AdditionalInfoItem

class AdditionalItemAdapter : RecyclerView.Adapter<AdditionalItemAdapter.ViewHolder>() {

    private val items = mutableListOf<AdditionalInfoItem?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_additional_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stored items are never null, because updateData keeps only non-null entries, so every
        // bind goes through.
        items[position]?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<AdditionalInfoItem?>) {
        // Keeps non-null items whose hasLeftMessage() is true. A null entry gives null, which is
        // not true, so [A with message, null, B without] becomes [A].
        val list = data.filter { it?.hasLeftMessage() == true }
        // If nothing passes the filter, the current rows are kept as they are.
        if (list.isNotEmpty()) {
            items.clear()
            items += list
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageView: TextView = itemView.findViewById(R.id.message_tv)
        private val amountView: TextView = itemView.findViewById(R.id.amount_tv)

        fun bind(item: AdditionalInfoItem) {
            messageView.bindText(item.leftMessage)
            amountView.bindText(item.amount)
        }
    }
}
