/*
 * Shows the installment options of one repayment cycle as a list of cards and reports which card
 * the user taps. updateData takes a plan, copies its installment details into the adapter's own
 * list, remembers the plan's periodType and text as the cycle id and name, and refreshes the whole
 * list. Each bound card sends that cycle id, cycle name and its own detail to the optional click
 * callback. The row width and the strike-through, repay-note and selected styles are chosen per
 * card in ViewHolder.bindData.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible

import function.ThreeArgFunction

import condition.ifElse

/**
 * With a null clickListener, taps on a card still pass the debounce but do nothing.
 */
class InstallmentCycleDetailAdapter(private val clickListener: ThreeArgFunction<String, String, PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail, Unit>?) :
    RecyclerView.Adapter<InstallmentCycleDetailAdapter.ViewHolder>() {

    /**
     * Private copy of the plan's details, so later changes to the plan's own list do not reach the
     * adapter.
     */
    private val details = mutableListOf<PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail>()
    /**
     * Both start empty and keep their last non-null value across updateData calls.
     */
    private var cycleId: String = ""
    private var cycleName: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallmentCycleDetailAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_bnpl_cycle_detail_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: InstallmentCycleDetailAdapter.ViewHolder,
        position: Int
    ) {
        val data = details[position]
        // The listener reads cycleId and cycleName when the tap happens, so it sees the latest
        // updateData values, while data stays the item bound here.
        holder.itemView.setDebouncedClickListener {
            clickListener?.invoke(cycleId, cycleName, data)
        }
        // Only when exactly one detail exists does its card get MATCH_PARENT width.
        holder.bindData(data, details.size == 1)
    }

    override fun getItemCount(): Int = details.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(vo: PaymentCycleInstallmentVo.InstallmentPlanVo?) {
        val data = vo?.installmentDetails?.toMutableList()
        // A null vo, or a null periodType or text, leaves the earlier cycle id or name in place.
        if (vo != null) {
            vo.periodType?.let { cycleId = it }
            vo.text?.let { cycleName = it }
        }
        // Clearing always runs, so a null plan or an empty installmentDetails leaves zero cards.
        details.clear()
        if (!data.isNullOrEmpty()) {
            details.addAll(data)
        }
        // Whole-list refresh, since the new list may differ in size and order.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val subTitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
        private val descView: TextView = itemView.findViewById(R.id.tv_desc)
        private val originalDescView: TextView = itemView.findViewById(R.id.tv_desc_original)
        private val outerLayout: FrameLayout = itemView.findViewById(R.id.layout_outer)
        private val repayNoteView: TextView = itemView.findViewById(R.id.tv_repay_note)

        fun bindData(data: PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail, hasOnlyOne: Boolean) {
            // a single item fills the row, otherwise items wrap their content
            itemView.layoutParams.width = ifElse(hasOnlyOne, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Selection is read from the data on every bind, so a recycled view never keeps a
            // stale selected background.
            if (data.isSelected()) {
                outerLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_installment_bg_select)
            } else {
                outerLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_installment_bg_normal)
            }
            titleView.text = data.installmentPlanDetail
            subTitleView.text = data.installmentPlanFeeTitle
            descView.text = data.discountedFeeInfo
            originalDescView.text = data.originalFeeInfo
            // The original fee shows struck through only when it has text, for example a
            // discounted fee above a crossed-out original one.
            if (!TextUtils.isEmpty(data.originalFeeInfo)) {
                originalDescView.visibility = View.VISIBLE
                originalDescView.paintFlags = originalDescView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                originalDescView.visibility = View.GONE
            }
            // The repay note is shown only when its text is non-empty, and its colours are parsed
            // from the note's own fields.
            if (!data.repayNote?.text.isNullOrEmpty()) {
                repayNoteView.text = data.repayNote?.text
                repayNoteView.setTextColor(ColorsUtils.parseColor(data.repayNote?.textColor))
                // Only the first entry of bgColors is used; with no entries the background set
                // before is kept.
                data.repayNote?.bgColors?.getOrNull(0)?.let {
                    repayNoteView.setBackgroundColor(ColorsUtils.parseColor(it))
                }
                repayNoteView.visible()
            } else {
                repayNoteView.gone()
            }
        }
    }
}
