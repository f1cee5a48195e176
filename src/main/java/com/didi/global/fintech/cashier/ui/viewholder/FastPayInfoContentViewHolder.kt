/*
 * Content of the fast-pay settings page: icon, title, sub title, an explanation line that opens
 * its link when tapped, and one row per setting (title, value, tap action) in a list under them.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cashier.callback2.FastPayInfoContentView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R
import utils.loadImage

/**
 * Fills the fast-pay settings content through one setter per field, which a presenter calls. Each
 * setter writes only its own view, so they can come in any order once bindViews has set the
 * lateinit views. setItems rebuilds the row list from the given settings each time it is called.
 */
class FastPayInfoContentViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent),
    FastPayInfoContentView {

    companion object factory {
        fun create(context: Context, parent: ViewGroup): FastPayInfoContentViewHolder {
            return FastPayInfoContentViewHolder(context, parent)
        }
    }

    override fun getLayoutId(): Int = R.layout.viewholder_fast_pay_setting_content

    /**
     * Public lateinit: they are set only in bindViews, and reading one before that throws.
     */
    lateinit var ivIcon: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvExplain: TextView
    lateinit var itemsLayout: LinearLayout

    override fun bindViews() {
        super.bindViews()
        ivIcon = findView(R.id.iv_icon)
        tvTitle = findView(R.id.tv_title)
        tvSubTitle = findView(R.id.tv_sub_title)
        tvExplain = findView(R.id.tv_explain)
        itemsLayout = findView(R.id.ll_items)
    }

    override fun setTitle(title: String?) {
        tvTitle.setTextOrGone(title)
    }

    override fun setSubTitle(subTitle: String?) {
        tvSubTitle.setTextOrGone(subTitle)
    }

    override fun setIconUrl(url: String?) {
        ivIcon.loadImage(url)
    }

    override fun setExplain(explain: String?, onClick: () -> Unit) {
        // The click listener is set whatever the text is, so a tap on this view always runs the
        // latest onClick.
        tvExplain.setTextOrGone(explain)
        tvExplain.setOnClickListener { onClick() }
    }

    override fun setItems(items: List<FastPaySettingItem>) {
        // Clearing first makes each call replace the rows instead of adding to them; an empty list
        // leaves no rows.
        itemsLayout.removeAllViews()
        items.forEach { item ->
            val row = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_fast_pay_setting_content_item, itemsLayout, false)
            row.findViewById<TextView>(R.id.tv_item_title).text = item.title
            row.findViewById<TextView>(R.id.tv_item_content).setTextOrGone(item.subTitle)
            val click = item.onClick
            // Rows without an action get no listener, so a tap on them does nothing.
            if (click != null) {
                row.setOnClickListener { click() }
            }
            itemsLayout.addView(row)
        }
    }
}
