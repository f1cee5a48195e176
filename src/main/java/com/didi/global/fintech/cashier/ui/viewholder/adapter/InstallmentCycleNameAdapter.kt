/*
 * Lists the repayment-cycle plans as selectable tabs and reports the tapped plan. updateData
 * replaces the stored plans and works out one flag shared by all rows: whether any plan has tag
 * text. Each bound row gets that flag and uses it to set its title's top margin. The row also
 * picks its selected or normal look and fills the optional tag's text, text colour and solid or
 * gradient background.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

import color.parseColor

/**
 * Receives the whole plan of the tapped tab; when null, taps do nothing.
 */
class InstallmentCycleNameAdapter(private val clickListener: ((PaymentCycleInstallmentVo.InstallmentPlanVo) -> Unit)?) :
        RecyclerView.Adapter<InstallmentCycleNameAdapter.ViewHolder>() {

    /**
     * Stays false until a non-empty list is loaded; a later null or empty list does not reset it.
     */
    private var allSubtitlesEmpty = false
    private val plans = mutableListOf<PaymentCycleInstallmentVo.InstallmentPlanVo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallmentCycleNameAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_bnpl_cycle_name_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: InstallmentCycleNameAdapter.ViewHolder,
        position: Int
    ) {
        val data = plans[position]
        holder.itemView.setDebouncedClickListener {
            clickListener?.invoke(data)
        }
        // Every row gets the same flag, so all titles get the same top margin.
        holder.bindData(data, allSubtitlesEmpty)
    }

    override fun getItemCount(): Int = plans.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: MutableList<PaymentCycleInstallmentVo.InstallmentPlanVo>?) {
        plans.clear()
        if (!list.isNullOrEmpty()) {
            plans.addAll(list)
            // true as soon as any plan carries tag text
            allSubtitlesEmpty = plans.any { plan ->
                !plan.text.isNullOrEmpty()
            }
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.tv_cycle_title)
        private val tagView: TextView = itemView.findViewById(R.id.tv_cycle_tag)

        fun bindData(data: PaymentCycleInstallmentVo.InstallmentPlanVo, allSubtitlesEmpty: Boolean) {
            // A selected tab gets the select shape with white text, others the normal shape with
            // black text.
            if (data.isSelected()) {
                titleView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_bnpl_type_bg_select)
                titleView.setTextColor(itemView.context.parseColor("#FFFFFF"))
            } else {
                titleView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_installment_bg_normal)
                titleView.setTextColor(itemView.context.parseColor("#000000"))
            }
            titleView.text = data.periodTypeNote
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                if (allSubtitlesEmpty) {
                    params.topMargin = 20
                } else {
                    params.topMargin = 0
                }
                // The params are assigned back so the margin change applies.
                titleView.layoutParams = params
            }
            // The tag is hidden when its text is null or empty and shown otherwise.
            tagView.visibilityOrGone(!data.text.isNullOrEmpty())
            tagView.text = data.text
            // With no textColor the tag keeps the colour it had before.
            data.textColor?.let { tagView.setTextColor(itemView.context.parseColor(it)) }
            // Colours are applied only when the tag's background is a GradientDrawable and
            // bgColors has at least one entry.
            tagView.background?.let { bg ->
                if (bg is GradientDrawable) {
                    data.bgColors?.let { colors ->
                        if (colors.isNotEmpty()) {
                            // One colour goes through AssitHookUtil.setColor. Two or more build a
                            // gradient from the first two only. Each is parsed with "#3FC790" as
                            // the second argument.
                            if (colors.size == 1) {
                                AssitHookUtil.setColor(bg, itemView.context.parseColor(colors[0], "#3FC790"))
                            } else {
                                bg.colors = intArrayOf(itemView.context.parseColor(colors[0], "#3FC790"), itemView.context.parseColor(colors[1], "#3FC790"))
                            }
                        }

                    }
                }
            }
        }
    }
}
