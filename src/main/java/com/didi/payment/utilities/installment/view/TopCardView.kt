/*
 * Fills a card from a PageResponse.Function: an icon loaded through Glide, a title, either a
 * subtitle or a column of promo labels, and a button. Tapping the button or the card body sends
 * the same function back to the listener. The layout is inflated and its child views are looked up
 * once, in init. So setData can run many times on one instance, and each call rebuilds the labels
 * from scratch.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.didi.global.fintech.membership.utils.viewDpToPx
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.withCardBg

class TopCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val topIconView: ImageView
    private val titleView: TextView
    private val subTitleView: TextView
    private val goButtonView: WalletButton
    private val labelContainerLayout: LinearLayout
    private val centerPageContainer: ConstraintLayout

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after it.
        inflate(context, R.layout.installment_top_card_view, this)
        topIconView = findViewById(R.id.top_icon_view)
        titleView = findViewById(R.id.title_view)
        subTitleView = findViewById(R.id.sub_title_view)
        goButtonView = findViewById(R.id.go_button_view)
        labelContainerLayout = findViewById(R.id.label_container_layout)
        centerPageContainer = findViewById(R.id.center_page_container)

        centerPageContainer.run {
            val strokeWidth = UiUtils.floatSize(16)
            val bgColor = ColorsUtils.parseColor("#dbe3f0")
            withCardBg(strokeWidth, Color.WHITE, UiUtils.floatSize(20), bgColor, 4f.dp2pxInt())
        }
    }

    fun setData(data: PageResponse.Function?, listener: ClickActionListener) {
        // A null data leaves whatever the previous call showed on screen.
        if (data == null) return
        // When icon is null, no load is started, so the image view keeps any earlier picture.
        data.icon?.let {
            GlideUtils.with2load2into(context, it, topIconView)
        }
        titleView.text = data.title ?: ""

        subTitleView.text = data.subTitle ?: ""

        // The subtitle and the labels never show together: a list with two promos hides the
        // subtitle and shows two label rows, while a null or empty list shows the subtitle and
        // hides the label container.
        subTitleView.isGone = !data.promoComponentList.isNullOrEmpty()

        // Clearing the old rows first keeps repeated setData calls from stacking labels.
        labelContainerLayout.removeAllViews()

        labelContainerLayout.isVisible = !data.promoComponentList.isNullOrEmpty()
        data.promoComponentList?.forEach {
            // The row is inflated with no parent, so it is attached only by the addView below; the
            // 6dp top padding separates each row from the one above.
            val view = inflate(context, R.layout.installment_main_label_view, null)
            val marketingTextView: TextView = view.findViewById(R.id.marketing_text_view)
            marketingTextView.text = it.text
            view.setPadding(0, viewDpToPx(6), 0, 0)
            labelContainerLayout.addView(view)
        }

        goButtonView.setText(data.buttonTitle)

        // One lambda serves both click targets, and it captures the data of this call.
        val clickAction: (View) -> Unit = {
            listener.click(data)
        }

        goButtonView.click(clickAction)
        centerPageContainer.click(clickAction)

    }

    /**
     * Receives the function that was bound to the card by the last setData call.
     */
    interface ClickActionListener {
        fun click(data: PageResponse.Function?)
    }
}
