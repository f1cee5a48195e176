/*
 * Renders one title/value row of a Pix confirmation list, with an icon that can be tapped. bind
 * fills the row from a ConfirmItem and shows the icon only for editable items. appendToValue
 * rewrites the value as the item's prefix followed by new text. Both setters return the holder so
 * calls can be chained.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.lib.ui.kts.setClick
import com.didi.global.fintech.cashier.ui.R
import uiutils.VisibilityUtils

class PixConfirmItemViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent) {

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_confirm_item

    private lateinit var mKey: TextView
    private lateinit var mValue: TextView
    private lateinit var mIcon: ImageView

    override fun bindViews() {
        super.bindViews()
        mKey = findView(R.id.tv_title)
        mValue = findView(R.id.tv_value)
        mIcon = findView(R.id.iv_cpf)
    }

    /**
     * Kept so appendToValue can reuse the bound item's prefix.
     */
    private var item: ConfirmItem? = null

    fun setIconClickListener(click: (() -> Unit)?): PixConfirmItemViewHolder {
        mIcon.setClick {
            click?.invoke()
        }
        return this
    }

    fun bind(item: ConfirmItem?): PixConfirmItemViewHolder {
        this.item = item
        mKey.bindText(item?.title)
        mValue.bindText(item?.getDisplayText())
        // A null item, or an editable of false, hides the icon but keeps its space.
        mIcon.visibility = VisibilityUtils.choose(this, item?.editable == true, View.VISIBLE, View.INVISIBLE)
        return this
    }

    fun appendToValue(text: String?) {
        // Replaces the value text rather than adding to it; with prefix "AB" and text "12" it
        // shows "AB12", and with no item or no prefix it shows just the text.
        mValue.bindText((item?.prefix ?: "") + text)
    }
}
