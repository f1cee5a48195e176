/*
 * Shows installment plans as a vertical list, one row per plan, highlighting the selected plan and
 * passing row taps to the optional listener. The owner pushes plans with updateData, which
 * replaces the internal copy and redraws every row. onBindViewHolder then hands each plan to the
 * inner VerticalViewHolder, which reads the adapter's itemCount to decide whether a divider is
 * drawn under the row.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClickListener
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.widget.LabelsView

class InstallmentVerticalAdapter(
    private val listener: ((plansVo: Payment.InstallmentVo.PlansVo?) -> Unit)?
) : RecyclerView.Adapter<InstallmentVerticalAdapter.VerticalViewHolder>() {
    /**
     * Private copy of the plans, written only by updateData, so changes to the caller's list
     * itself do not reach the rows until updateData is called again.
     */
    private val plans: MutableList<Payment.InstallmentVo.PlansVo> = mutableListOf()

    override fun onBindViewHolder(holder: VerticalViewHolder, position: Int) {
        val vo =plans[position]
        // The listener is replaced on every bind, so a recycled row reports the plan it currently
        // shows.
        holder.itemView.setDebouncedClickListener{
            listener?.invoke(vo)
        }
        holder.bind(vo, position)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalViewHolder {
        return VerticalViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_item_installment_vertical_layout, parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: MutableList<Payment.InstallmentVo.PlansVo>?) {
        // Null and empty input both leave the list empty but still refresh, so stale rows
        // disappear.
        plans.clear()
        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        plans.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so bind can read the adapter's itemCount when deciding on the divider.
     */
    inner class VerticalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val subTitleView: TextView = view.findViewById(R.id.tv_sub_title)
        private val descView: TextView = view.findViewById(R.id.tv_desc)
        private val outerLayout: FrameLayout = view.findViewById(R.id.layout_outer)
        private val dividerView: View = view.findViewById(R.id.divider_view)
        private val labelView: LabelsView = view.findViewById(R.id.label_view)

        @SuppressLint("SetTextI18n")
        fun bind(data: Payment.InstallmentVo.PlansVo, position: Int) {
            // A selected row gets the highlight shape and no divider. An unselected row is
            // transparent and shows a divider unless it is the last row; for example, with 4 plans
            // the row at position 3 has none.
            if (data.isSelected) {
                outerLayout.background = ContextCompat
                    .getDrawable(itemView.context, R.drawable.shape_installment_bg_select)
                dividerView.visibility = View.GONE
            } else {
                outerLayout.setBackgroundColor(Color.TRANSPARENT)
                dividerView.visibility =
                    if (position == itemCount - 1) View.GONE else View.VISIBLE
            }

            // Falls back to count times instalment amount when display is empty: number 3 and
            // eachAmount display "$10" give "3 x $10". A null part prints as "null".
            titleView.text = if (!TextUtils.isEmpty(data.display)) {
                data.display
            } else {
                "${data.number} x ${data.eachAmount?.display}"
            }

            val totalAmount = data.totalAmount
            // The bracketed total is hidden when it has no text or when number is exactly 1; a
            // null number still shows it.
            if (TextUtils.isEmpty(totalAmount?.display) || (data.number != null && data.number == 1)) {
                subTitleView.visibility = View.GONE
            } else {
                subTitleView.visibility = View.VISIBLE
                subTitleView.text = "(${totalAmount?.display})"
            }

            if ((data.tagList == null || data.tagList!!.isEmpty())
                && !TextUtils.isEmpty(data.tag)
            ) {
                // Writes the single tag back into the model, so later binds of the same plan find
                // a non-empty tagList and skip this step.
                data.tagList = listOf(Payment.TagV2(message = data.tag))
            }

            if (!data.tagList.isNullOrEmpty()) {
                labelView.visibility = View.VISIBLE
                data.tagList?.let { tagList ->
                    val tagList1 = tagList.map {
                        Payment.PaymentTags(
                            message = it.message
                        )
                    }
                    // Only each tag's message is carried over, and a null message shows as an
                    // empty label.
                    labelView.setLabels(tagList1) { _, _, label ->
                        label?.message ?: ""
                    }
                }
            } else {
                labelView.visibility = View.GONE
            }
        }
    }
}
