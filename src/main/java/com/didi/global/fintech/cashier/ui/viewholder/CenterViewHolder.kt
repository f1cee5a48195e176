/*
 * Centre of the cashier result page: the amount paid and the button back to the merchant, shown
 * when the merchant's return button says so; a tap hands the button's data to the click.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.cashier.callback2.ResultViewBinderTarget
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R

class CenterViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent), ResultViewBinderTarget {

    private lateinit var amountTV: TextView
    private lateinit var backBtn: TextView

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_result_pay_info

    override fun bindViews() {
        super.bindViews()
        amountTV = findView(R.id.tv_total_amount)
        backBtn = findView(R.id.btn_back_to_merchant)
    }

    override fun bindResult(amount: String?, button: MerchantButtonData?, click: (MerchantButtonData) -> Unit) {
        amountTV.setTextOrGone(amount)
        backBtn.text = button?.message
        backBtn.isVisible = button?.show == true
        backBtn.setClickListener { button?.let(click) }
    }

    companion object FACTORY {
        fun create(context: Context, parent: ViewGroup) = CenterViewHolder(context, parent)
    }
}
