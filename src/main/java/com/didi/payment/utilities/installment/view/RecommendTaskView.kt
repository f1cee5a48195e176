/*
 * Shows one task row. init inflates the layout into this LinearLayout and caches four child views.
 * setData then fills them from a FunctionInfo, rebuilds the promo labels, and sends taps to the
 * listener. Calling setData again replaces the shown content rather than adding to it.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse

class RecommendTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    private var cardIconView: ImageView
    private var titleView: TextView
    private var subTitleView: TextView
    private var labelContainerLayout: LinearLayout

    init {
        inflate(context, R.layout.installment_recommend_task_view, this)
        cardIconView = findViewById(R.id.card_icon_view)
        titleView = findViewById(R.id.title_text_view)
        subTitleView = findViewById(R.id.sub_title_text_view)
        labelContainerLayout = findViewById(R.id.label_container_layout)
    }

    interface ClickTaskListener{
        fun click(info: PageResponse.FunctionInfo)
    }

    /**
     * A null info changes nothing, so the previous content and click handler stay in place.
     */
    fun setData(info: PageResponse.FunctionInfo?, listener: ClickTaskListener?){
        info?.let {
            titleView.text = it.title ?:""
            subTitleView.text = it.subTitle ?: ""
            // The subtitle shows only when it is non-null and has at least one character: null
            // gives 0 and "" gives 0, both GONE; " " gives 1, VISIBLE.
            subTitleView.visibility = if (it.subTitle?.count() ?:0 > 0) View.VISIBLE else View.GONE
            // A null, empty or whitespace-only icon hides the image, yet the load below still runs
            // for any non-null icon, including a blank one.
            cardIconView.visibility = if (it.icon.isNullOrBlank()) View.GONE else View.VISIBLE
            it.icon?.apply {
                GlideUtils.with2load2into(context, it.icon, cardIconView)
            }

            // Clearing first keeps repeated setData calls from stacking labels from earlier calls.
            labelContainerLayout.removeAllViews()
            labelContainerLayout.visibility = if (it.promoComponentList.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.promoComponentList?.forEach { data ->
                val labelView = inflate(context, R.layout.installment_main_label_view, null).apply {
                    findViewById<TextView>(R.id.marketing_text_view).text = data.text
                }
                labelContainerLayout.addView(labelView)
            }

            // The listener gets the non-null info captured here; a null listener makes the tap do
            // nothing.
            this.click { _ ->
                listener?.click(it)
            }
        }
    }
}
