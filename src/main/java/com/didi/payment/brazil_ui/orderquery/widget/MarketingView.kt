/*
 * Shows a title between an optional leading icon loaded from a URL and an optional trailing icon,
 * all inflated from one layout into this LinearLayout; each setter returns the view for chaining.
 */
package com.didi.payment.brazil_ui.orderquery.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.brazil_ui.R

class MarketingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var titleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var rightView: ImageView


    init {
        inflate(context, R.layout.widget_top_marketing_layout, this)
        titleView = findViewById(R.id.top_tips_view)
        iconView = findViewById(R.id.top_tips_icon_view)
        rightView = findViewById(R.id.tips_right_icon_view)


    }

    fun setIconSource(url: String?): MarketingView {
        // A null or blank URL hides the leading icon; otherwise the icon is made visible before
        // the image request starts.
        if (url.isNullOrBlank()) {
            iconView.visibility = GONE
        } else {
            iconView.visibility = VISIBLE
            GlideUtils.with2load2into(context, url, iconView)
        }
        return this
    }


    fun setTitle(title: String?): MarketingView {
        titleView.text = title ?: ""
        return this
    }

    /**
     * The URL only decides visibility: a null or blank value hides the trailing icon, and any
     * other value shows whatever image the layout already holds.
     */
    fun showRightView(url: String?): MarketingView {
        if (url.isNullOrBlank()) {
            rightView.visibility = GONE
        } else {
            rightView.visibility = VISIBLE
        }
        return this
    }

}
