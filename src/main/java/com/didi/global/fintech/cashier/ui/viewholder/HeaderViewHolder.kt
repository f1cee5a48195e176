/*
 * Binds the cashier page header, which has a close icon, a title and an optional rule link.
 * bindViews finds the three views. bindHeader must run after bindViews. It sets the title, shows
 * or hides the rule text, and routes both taps to one callback. The callback tells them apart by
 * HeaderViewType: LEFT means the close icon and RIGHT means the rule text.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cashier.callback2.HeaderViewBinderTarget
import com.didi.global.fintech.cashier.ui.HeaderViewType
import com.didi.global.fintech.cashier.ui.R

class HeaderViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent), HeaderViewBinderTarget {

    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ruleTV: TextView

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_header

    override fun bindViews() {
        super.bindViews()
        ivClose = view.findViewById(R.id.iv_close)
        tvTitle = view.findViewById(R.id.tv_page_title)
        ruleTV = view.findViewById(R.id.tv_rule_title)
    }

    /**
     * Calling this again replaces both click listeners and the title.
     */
    override fun bindHeader(click: (target: HeaderViewType) -> Unit, title: String?, isShowRule: Boolean) {
        ivClose.setOnClickListener {
            onLeftClicked(click, it)
        }
        tvTitle.text = title
        // GONE removes the rule text from the layout entirely. The listener below is still
        // attached, but a hidden view cannot be tapped.
        ruleTV.visibility = if (isShowRule) View.VISIBLE else View.GONE
        ruleTV.setOnClickListener {
            onRightClicked(click, it)
        }
    }

    private fun onRightClicked(click: (target: HeaderViewType) -> Unit, v: View) {
        click(HeaderViewType.RIGHT)
    }

    private fun onLeftClicked(click: (target: HeaderViewType) -> Unit, v: View) {
        click(HeaderViewType.LEFT)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup) = HeaderViewHolder(context, parent)

        /** The factory, as the Pix and CVV page views name it (FACTORY.create). */
        val FACTORY: Companion
            get() = this
    }

}
