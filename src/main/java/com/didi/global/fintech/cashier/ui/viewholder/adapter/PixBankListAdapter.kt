/*
 * Shows banks in grouped sections on top of GlobalCashierAbsGroupAdapter, choosing for each
 * position between a full bank row and an empty placeholder row for the default entry. Only bank
 * rows are bound, and they forward selection and removal to the listener set with setListener.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.global.fintech.cashier.ui.widget.indexview.GlobalCashierAbsGroupAdapter

import sections.SectionBankItem

import app.cashier.callback2.PixBankListener

import conditions.toVisibility

class PixBankListAdapter : GlobalCashierAbsGroupAdapter<PixBankData>() {
    private var listener: PixBankListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                PixBankListItemViewHolder.create(parent)
            }

            else -> {
                PixBankListEmptyViewHolder.create(parent)
            }
        }
    }

    // 0: bank item, 1: empty placeholder for the default entry
    override fun getItemViewType(position: Int): Int {
        // Every entry in mData must be a SectionBankItem, or this cast throws. The default is
        // found by equality here, unlike the identity check in the grid.
        val item = getMData()[position] as SectionBankItem
        return toVisibility(item.data != PixBankData.getDefault(), 0, 1)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, data: PixBankData?) {
        // Placeholder holders carry no data, so they are left exactly as inflated.
        if (holder is PixBankListItemViewHolder) {
            holder.bind(data, listener)
        }
    }

    fun setListener(listener: PixBankListener?) {
        this.listener = listener
    }
}
