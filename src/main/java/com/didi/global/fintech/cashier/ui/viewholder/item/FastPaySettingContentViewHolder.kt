/*
 * Row view holder for a fast-pay setting list. It inflates the content item layout, looks up the
 * title and subtitle views, and shows one FastPaySettingItem's texts. Tapping anywhere on the row
 * runs that item's onClick callback. The Factory companion builds a holder from a context and
 * parent.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.BaseViewHolder2
import com.didi.global.fintech.cashier.ui.viewholder.FastPaySettingItem

class FastPaySettingContentViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent) {

    /**
     * Both views are lateinit, so bind must run only after bindViews has assigned them, or access
     * throws.
     */
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView

    override fun getLayoutId(): Int = R.layout.viewholder_fast_pay_setting_content_item

    override fun bindViews() {
        super.bindViews()

        tvTitle = findView(R.id.tv_item_title)
        tvSubTitle = findView(R.id.tv_item_sub_title)
    }

    fun bind(data: FastPaySettingItem) {
        tvTitle bindText data.title
        tvSubTitle bindText data.subTitle

        // Each bind swaps in a new listener, so a reused row fires the latest item's callback.
        getView().setOnClickListener {
            invokeItemAction(data, it)
        }
    }

    private fun invokeItemAction(item: FastPaySettingItem, view: View) {
       // When onClick is null, a tap does nothing.
       item.onClick?.invoke()
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup): FastPaySettingContentViewHolder {
            return FastPaySettingContentViewHolder(context, parent)
        }
    }
}
