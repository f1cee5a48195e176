/*
 * Feeds a grid of bank entries from a private list that setItems replaces wholesale before
 * redrawing every cell; taps go to the listener handed to each cell at bind time.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

internal class PixBankGridAdapter : RecyclerView.Adapter<PixBankGridItemViewHolder>() {
    private val items = ArrayList<PixBankData>()

    private var clickListener: ((data: PixBankData) -> Unit)? = null

    override fun onBindViewHolder(holder: PixBankGridItemViewHolder, position: Int) {
        // Because the listener is passed at bind time, one set after rows are bound only reaches
        // them once they are rebound.
        holder.bind(items[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PixBankGridItemViewHolder {
        return PixBankGridItemViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The incoming list is copied, so the caller can change it afterwards without affecting the
     * grid.
     */
    fun setItems(data: List<PixBankData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (data: PixBankData) -> Unit) {
        clickListener = listener
    }
}
