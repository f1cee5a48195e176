/*
 * Builds one collapsible FAQ row: tapping the title bar toggles the answer text and flips the
 * arrow icon. showText holds the expanded state, and setData fills the texts and wires up the
 * toggle. updateView is the only place that applies showText to the icon and to the answer's
 * visibility.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.click
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import java.util.LinkedHashMap

class FaqItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Starts false, so a new row shows only its title until it is tapped.
     */
    private var showText = false

    private lateinit var titleView: TextView
    private lateinit var textView: TextView
    private lateinit var arrowIconView: ImageView
    private lateinit var titleLayout: LinearLayout

    init {
        View.inflate(context, R.layout.installment_faq_item, this)
        titleView = findViewById(R.id.title_view)
        textView = findViewById(R.id.text_view)
        arrowIconView = findViewById(R.id.faq_arrow_icon_view)
        titleLayout = findViewById(R.id.title_layout)
    }

    fun hideLine() {
        // Hides the row's divider. The divider is looked up each time rather than cached.
        findViewById<View>(R.id.line_view).visibility = View.GONE
    }

    fun setData(data: PageResponse.ChoseComponent?) {
        // A null item leaves the row with its layout defaults and no toggle handler.
        data?.let {
            titleView.text = it.title ?: ""
            textView.text = it.text ?: ""
            updateView()

            titleLayout.click {
                // The state flips before tracking, so click_action names the state the row has
                // just moved to, for example expand when it opens.
                showText = !showText
                updateView()

                FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_common_question_ck", LinkedHashMap<String, Any?>().apply {
                    put("click_action", if (showText) "expand" else "collapse")
                    put("question_id", data.priority)
                    put("question_name", data.title)
                })
            }
        }
    }

    private fun updateView() {
        // Shows the down arrow when expanded and the up arrow when collapsed.
        arrowIconView.setImageResource(if (showText) R.drawable.faq_arrow_down_icon else R.drawable.faq_arrow_up_icon)
        textView.visibility = if (showText) View.VISIBLE else View.GONE
    }
}
