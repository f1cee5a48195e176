/*
 * Shows a title with an optional leading icon, inflated from one layout into this LinearLayout;
 * both setters return the view so calls can be chained.
 */
package com.didi.payment.brazil_ui.orderquery.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.brazil_ui.R

class ButtonMarketingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var titleView: TextView
    private lateinit var iconView: ImageView


    init {
        inflate(context, R.layout.layout_button_marketing, this)
        titleView = findViewById(R.id.tv_content)
        iconView = findViewById(R.id.iv_icon)


    }

    fun setIconSource(url: String?): ButtonMarketingView {
        // A null or blank URL hides the icon instead of loading it, so the row collapses to the
        // title alone.
        if (url.isNullOrBlank()) {
            iconView.visibility = GONE
        } else {
            iconView.visibility = VISIBLE
            GlideUtils.with2load2into(context, url, iconView)
        }
        return this
    }


    fun setTitle(title: String?): ButtonMarketingView {
        // Null clears the text rather than leaving the previous title in place.
        titleView.text = title ?: ""
        return this
    }

}
