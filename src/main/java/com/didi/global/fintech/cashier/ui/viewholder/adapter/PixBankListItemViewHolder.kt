/*
 * Holds one bank row of the list. Tapping the row reports a selection and tapping its logo reports
 * a removal to the PixBankListener. The logo is rounded once when the holder is built, and bind
 * sets the name, the logo and both handlers on each reuse.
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
import com.didi.global.fintech.cashier.lib.ui.kts.setSafeText
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.payment.commonsdk.view.RoundedImageView

import app.cashier.callback2.PixBankListener

internal class PixBankListItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    private val rootView = view
    private val titleView = rootView.findViewById<TextView>(R.id.tv_item_title)
    private val logoView = rootView.findViewById<RoundedImageView>(R.id.iv_item_logo)

    init {
        // Converts 20 dp to pixels for this device before rounding the logo corners.
        logoView.setRectRedius(rootView.dpToPx(20f))
    }

    fun bind(data: PixBankData?, listener: PixBankListener?) {
        // Both handlers capture the data of this bind and are replaced on each rebind. Null data
        // is still forwarded to the listener, and a null listener makes the taps do nothing.
        rootView.setDebouncedClickListener {
            listener?.onPixBankSelected(data)
        }
        // The logo has its own click handler, so a tap on it reaches onPixBankRemoved instead of
        // the row's selection handler.
        logoView.setDebouncedClickListener {
            listener?.onPixBankRemoved(data)
        }
        titleView.setSafeText(data?.orgName)
        logoView.loadImageWithPlaceholder(data?.orgLogo, R.drawable.global_cashier_icon_bank)
    }

    companion object {
        fun create(parent: ViewGroup): PixBankListItemViewHolder {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_pix_bank_list_item, parent, false)
            return PixBankListItemViewHolder(rootView)
        }
    }
}
