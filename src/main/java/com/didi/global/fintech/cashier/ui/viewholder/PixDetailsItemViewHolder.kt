/*
 * Single detail line whose inflated root is expected to be a TextView; setDetailText does nothing
 * if the root is any other view.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.ui.R

class PixDetailsItemViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent) {

    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_pix_details_item
    }

    fun setDetailText(str: String?) {
        (getView() as? TextView)?.text = str
    }
}
