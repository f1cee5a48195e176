/*
 * Shows the cashier page header, with a close icon and a title, and serves as a HeaderView.
 * bindViews fills the lateinit fields, so it must run before bind or those fields throw when read.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cashier.callback2.HeaderView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.ui.R

class CashierHeaderViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent) , HeaderView {
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_header

    lateinit var ivClose: ImageView

    lateinit var tvTitle: TextView

    override fun bindViews() {
        super.bindViews()
        // Both views are looked up in contentView, so that view must already hold these ids.
        ivClose = getView().findViewById(R.id.iv_close)
        tvTitle = getView().findViewById(R.id.tv_page_title)
    }

    /**
     * Calling bind again replaces the close icon's earlier click listener.
     */
    override fun bind(click: () -> Unit, s: String?) {
        tvTitle.bindText(s)
        ivClose.setOnClickListener { click() }
    }

    companion object factory {
        /**
         * Same as calling the constructor directly.
         */
        fun create(context: Context, parent: ViewGroup): CashierHeaderViewHolder = CashierHeaderViewHolder(context, parent)
    }
}
