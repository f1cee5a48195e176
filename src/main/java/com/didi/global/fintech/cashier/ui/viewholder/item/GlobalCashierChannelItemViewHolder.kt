/*
 * Shared body of the plain channel rows (card, third-party, balance): the channel icon, name,
 * subheading and labels, and the control at the row's end chosen by the data's operation: a check
 * box (checked while selected, enabled unless disabled), an arrow, or nothing. Other operations
 * are drawn by the subclass (onBindOperation).
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.widget.LabelsView
import views.loadImage

abstract class GlobalCashierChannelItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierBaseItemViewHolder(context, parent, itemClickAction) {

    protected lateinit var ivIcon: ImageView
    protected lateinit var tvChannelName: TextView
    protected lateinit var tvChannelSubName: TextView
    protected lateinit var labelsView: LabelsView
    protected lateinit var cb: CheckBox
    protected lateinit var ivArrow: ImageView

    override fun findViews() {
        super.findViews()
        ivIcon = findViewById(R.id.iv_icon)
        tvChannelName = findViewById(R.id.tv_channel_name)
        registerStateView(tvChannelName)
        tvChannelSubName = findViewById(R.id.tv_sub_head_display)
        registerStateView(tvChannelSubName)
        labelsView = findViewById(R.id.channel_label_view)
        cb = findViewById(R.id.cb_status)
        ivArrow = findViewById(R.id.iv_arrow_icon)
    }

    override fun bindData(data: ChannelItemViewHolderData) {
        super.bindData(data)
        val payment = data.payment
        ivIcon.loadImage(payment?.icon)
        tvChannelName.setTextOrHide(payment?.display)
        tvChannelSubName.setTextOrHide(subTitleOf(payment))
        bindLabels(labelsView, payment?.tags)

        cb.visibility = if (data.operation == ChannelItemViewHolderData.Operation.OPERATION_CHECK) View.VISIBLE else View.GONE
        cb.isChecked = data.checked
        cb.isEnabled = data.checkEnabled ?: true
        ivArrow.visibility = if (data.operation == ChannelItemViewHolderData.Operation.OPERATION_ARROW) View.VISIBLE else View.GONE
        onBindOperation(data)
    }

    /** The line under the name; the balance row shows its balance instead. */
    protected open fun subTitleOf(payment: Payment?): String? = payment?.subheadDisplay

    /** Draws the operations the shared body does not (top-up, switch). */
    protected open fun onBindOperation(data: ChannelItemViewHolderData) {
    }
}
