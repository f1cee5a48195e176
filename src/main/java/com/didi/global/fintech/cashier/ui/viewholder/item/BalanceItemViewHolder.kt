/*
 * The balance row (channels 190/120, or a group of type "1") of the cashier's channel list: the
 * shared channel body with the balance on hand under the name, and two more end controls: a
 * top-up button (its text from the balance action) and a switch (on while the pay-channel button
 * or the payment is selected). A tap on either is a tap on the row, which the list answers by the
 * row's operation.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R

class BalanceItemViewHolder(
    context: Context,
    parent: ViewGroup,
    itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) : GlobalCashierChannelItemViewHolder(context, parent, itemClickAction) {

    private lateinit var btnTopUp: TextView
    private lateinit var balanceSwitch: CompoundButton

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_balance_channel_item

    override fun getViewType(): ViewType = ViewType.Balance

    override fun findViews() {
        super.findViews()
        btnTopUp = findViewById(R.id.btn_top_up)
        balanceSwitch = findViewById(R.id.balance_switch)
        registerStateView(btnTopUp)
        registerStateView(balanceSwitch)
    }

    override fun initViews() {
        super.initViews()
        // The switch shows the state the page holds; a tap goes to the row, which rebinds it.
        balanceSwitch.isClickable = false
        btnTopUp.setClickListener { itemView.performClick() }
    }

    override fun subTitleOf(payment: Payment?): String? = payment?.balanceDisplay ?: payment?.subheadDisplay

    override fun onBindOperation(data: ChannelItemViewHolderData) {
        val operation = data.operation
        btnTopUp.visibility = if (operation == ChannelItemViewHolderData.Operation.OPERATION_TOP_UP) View.VISIBLE else View.GONE
        btnTopUp.text = data.payment?.balanceInfo?.balanceAction?.buttonDisplay
        balanceSwitch.visibility = if (operation == ChannelItemViewHolderData.Operation.OPERATION_SWITCH) View.VISIBLE else View.GONE
        balanceSwitch.isChecked = data.payChannelButtonSelected ?: data.checked
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            itemClickAction: ((ChannelItemViewHolderData) -> Unit)?
        ): BalanceItemViewHolder = BalanceItemViewHolder(context, parent, itemClickAction)
    }
}
