/*
 * One selectable row in the limit drawer: it inflates the row layout, shows the title and stores
 * the amount to return on confirm. The drawer owns which row is selected; this class only shows
 * that state through setChecked and forwards clicks.
 */
package com.didi.global.fintech.cashier.fastpay.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.membership.utils.setTextOrHide as setOptionalText

class LimitItemView constructor(
    context : Context,
    parent : ViewGroup
) {

    /**
     * Inflated without attaching to parent; the owner adds it through getView.
     */
    private val itemView : View = LayoutInflater.from(context).inflate(R.layout.view_holder_limit_item, parent, false)
    private val titleView : TextView = itemView.findViewById<TextView>(R.id.tv_item_title)
    private val checkBox : CheckBox = itemView.findViewById<CheckBox>(R.id.cb_item_check)

    private var amount : String? = null

    fun bind(title : String?, amount: String?, checked : Boolean) {
        titleView.setOptionalText(title)
        this.amount = amount
        setChecked(checked)
    }

    fun setOnClickListener(listener : View.OnClickListener) {
        itemView.setOnClickListener(listener)
        // The same listener goes on the row and on the checkbox, so a tap on either one selects
        // the row.
        checkBox.setOnClickListener(listener)
    }

    fun getAmount() : String? {
        return amount
    }

    fun getView() : View {
        return itemView
    }

    fun setChecked(checked: Boolean) {
        // The checked box is disabled so tapping it cannot uncheck the selected row. A tap on the
        // row itself still reaches the drawer, which ignores a re-click.
        checkBox.isChecked = checked
        checkBox.isEnabled = !checked
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup) : LimitItemView {
            return LimitItemView(context, parent)
        }
    }
}
