/*
 * Provides the row for the default bank entry in the bank list. It only inflates a fixed layout
 * and carries no data, so the list adapter never binds it.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.ui.R

internal class PixBankListEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): PixBankListEmptyViewHolder {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_pix_bank_list_empty, parent, false)
            return PixBankListEmptyViewHolder(rootView)
        }
    }
}
