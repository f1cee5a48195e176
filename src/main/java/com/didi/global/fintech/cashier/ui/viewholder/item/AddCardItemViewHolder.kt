/*
 * Binds the "add card" row of the cashier list: its name, subtitle and labels, a red dot whose
 * visibility is stored in CashierPrefs, and a stack of small marketing text lines under the name.
 * findViews must run first so the lateinit views exist. The action passed to setExtraClickAction
 * clears the stored flag for the dot's tag and hides the dot, so later binds keep it hidden.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import utils.dpToPx
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.screen.CashierPrefs
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.AddCardReddDotControl
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.widget.LabelsView

internal class AddCardItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickListener: ((data: ChannelItemViewHolderData) -> Unit)? = null,
) : GlobalCashierBaseItemViewHolder(context, parent, itemClickListener) {

    private lateinit var labelsView: LabelsView
    private lateinit var tvName: TextView
    private lateinit var tvSubName: TextView
    private lateinit var arrowIcon: ImageView
    private lateinit var redDotIV: ImageView
    private lateinit var  marketingViewContainer: LinearLayout

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickListener: ((data: ChannelItemViewHolderData) -> Unit)?
        ): AddCardItemViewHolder = AddCardItemViewHolder(context, parent, itemClickListener)
    }

    override fun getViewType(): ViewType = ViewType.AddCard
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_add_card_item

    override fun findViews() {
        super.findViews()
        labelsView = findViewById(R.id.label_rcv)
        tvName = findViewById(R.id.tv_name)
        tvSubName = findViewById(R.id.tv_sub_head_display)
        arrowIcon = findViewById(R.id.iv_arrow_icon)
        redDotIV = findViewById(R.id.red_dot)
        registerStateView(tvName)
        marketingViewContainer = findViewById(R.id.marketing_view_container)
    }

    override fun bindData(data: ChannelItemViewHolderData) {
        super.bindData(data)
        // With no payment the bind stops here, and these views keep whatever the previous bind
        // set.
        val payment = data.payment ?: return
        tvName.setTextOrHide(payment.display)
        tvSubName.setTextOrHide(payment.subheadDisplay)
        bindLabels(labelsView, payment.tags)
        // RedDot
        val control = payment.redDotControl
        // The dot is considered only when displayType is above 0; otherwise it is hidden and this
        // bind registers no extra click action.
        if (control != null && control.displayType > 0) {
            redDotIV.setVisibility(
                if (CashierPrefs.getAddCardRedDot(control.redDotTag ?: "")) View.VISIBLE else View.GONE
            )
            setExtraClickAction {
                onRedDotClick(control, redDotIV)
            }
        } else {
            redDotIV.visibility = View.GONE
        }

        // Marketing tags shown under the name
        marketingViewContainer.removeAllViews()
        marketingViewContainer.visibility = View.VISIBLE
        // A null or empty tag list hides the container and ends the bind.
        if (payment.addCardTags.isNullOrEmpty()) {
            marketingViewContainer.visibility = View.GONE
            return
        }
        val addCardTags = payment.addCardTags
        addCardTags?.forEachIndexed { index, value ->
            val textView = TextView(marketingViewContainer.context).apply {
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(context, R.color.oc_color_919599)
                )
                text = value
                // Every line but the last gets 2dp of bottom spacing: with three tags, indexes 0
                // and 1 are padded and index 2 is not.
                if (index != payment.addCardTags!!.size - 1) {
                    setPadding(0, 0, 0, dpToPx(2f))
                }
            }
            marketingViewContainer.addView(textView)
        }
    }

    private fun onRedDotClick(control: AddCardReddDotControl, redDotView: ImageView) {
        // Writing false for the tag makes later binds read the flag as off and keep the dot gone,
        // and the view is also hidden right away without waiting for a rebind.
        CashierPrefs.setAddCardRedDot(control.redDotTag ?: "", false)
        redDotView.visibility = View.GONE
    }
}
