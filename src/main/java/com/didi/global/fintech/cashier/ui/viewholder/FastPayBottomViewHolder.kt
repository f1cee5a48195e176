/*
 * Drives the fast-pay bottom bar. bindViews looks up the pay button and the bar, and
 * updatePayButton then makes the button visible and applies its enabled state, selected state,
 * label and click action.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.cashier.callback2.FastPayBottomView
import com.didi.global.fintech.cashier.ui.R

class FastPayBottomViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), FastPayBottomView {
    lateinit var payBtn: Button
    lateinit var bottomBar: View

    companion object FACTORY {
        fun create(context: Context, parent: ViewGroup): FastPayBottomViewHolder {
            return FastPayBottomViewHolder(context, parent)
        }
    }

    override fun bindViews() {
        super.bindViews()
        payBtn = findView(R.id.btn_pay) as Button
        bottomBar = findView(R.id.layout_bottom_bar)
    }

    /**
     * A null btnName or onClick keeps the button's previous text or listener rather than clearing
     * it, so earlier values carry over between calls.
     */
    override fun updatePayButton(enabled: Boolean, selected: Boolean, btnName: String?,  onClick: (() -> Unit)?) {
        payBtn.visibility = View.VISIBLE
        payBtn.isEnabled = enabled
        payBtn.isSelected = selected
        btnName?.let {
            payBtn.text = it
        }
        onClick?.let { click ->
            payBtn.setOnClickListener { click.invoke() }
        }
    }

    override fun getLayoutId() = R.layout.viewholder_fast_pay_bottom
}
