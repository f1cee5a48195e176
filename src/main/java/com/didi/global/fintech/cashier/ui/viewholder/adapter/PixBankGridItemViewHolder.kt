/*
 * Holds one bank cell of the grid. create inflates the layout, the constructor rounds the logo
 * once, and bind fills in the name and logo and wires the tap for whichever entry it is given. The
 * default entry is laid out but hidden, so the grid keeps its shape.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import utils.dpToPx
import utils.loadImageWithPlaceholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.payment.commonsdk.view.RoundedImageView

import conditions.toVisibility

internal class PixBankGridItemViewHolder(private val rootView: View) :
    RecyclerView.ViewHolder(rootView) {

    private val titleView = rootView.findViewById<TextView>(R.id.tv_item_title)
    private val logoView = rootView.findViewById<RoundedImageView>(R.id.iv_item_logo)

    init {
        // 20 dp is converted to pixels for the device density once per holder, not on each bind.
        logoView.setRectRedius(rootView.dpToPx(20f))
    }

    fun bind(data: PixBankData, listener: ((data: PixBankData) -> Unit)?) {
        // The default placeholder entry keeps its space but is not shown
        rootView.visibility = toVisibility(data === PixBankData.getDefault(), View.INVISIBLE, View.VISIBLE)

        // Apart from visibility, the default entry is bound like any other. The hidden check above
        // uses identity (===), so only the exact object returned by getDefault is hidden.
        titleView.text = data.orgName
        logoView.loadImageWithPlaceholder(data.orgLogo, R.drawable.global_cashier_icon_bank)

        rootView.setDebouncedClickListener {
            listener?.invoke(data)
        }
    }

    companion object {
        /**
         * Inflates without attaching, leaving the RecyclerView to add the view to its parent.
         */
        fun create(parent: ViewGroup): PixBankGridItemViewHolder {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_pix_bank_grid_item, parent, false)
            return PixBankGridItemViewHolder(rootView)
        }
    }
}
