/*
 * Shows installment plans in a RecyclerView, one row per plan, and reports taps to a listener the
 * caller supplies. Callers replace the whole list through updateData, which redraws every row.
 * onBindViewHolder then sets a delayed-click handler and passes the plan to the ViewHolder, which
 * draws the selected state, title, subtitle and tag labels. Selection is not changed here: each
 * row's look follows the plan's isSelected flag, so callers must update that flag and call
 * updateData again.
 */
package com.didi.global.fintech.cashier.core.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.lib.ui.kts.clickWithDelay
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R.drawable
import com.didi.global.fintech.cashier.ui.widget.LabelsView

class PlansAdapter : RecyclerView.Adapter<PlansAdapter.ViewHolder>() {

    /**
     * The adapter owns this backing list. getList returns the same mutable list, so edits made
     * through it are not shown until a notify call.
     */
    private val items = mutableListOf<Payment.InstallmentVo.PlansVo>()

    private var onItemClickListener: ((Payment.InstallmentVo.PlansVo) -> Unit)? = null

    fun getList() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_plan, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The handler is set again on every bind because recycled views still hold the previous
        // plan's closure. Capturing item here ties each tap to the plan the row currently shows.
        holder.itemView.clickWithDelay {
            dispatchItemClick(item, it)
        }
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setOnItemClickListener(listener: ((Payment.InstallmentVo.PlansVo) -> Unit)?) {
        this.onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<Payment.InstallmentVo.PlansVo>?) {
        this.items.clear()
        // Null or empty input leaves the adapter empty, so passing null clears the list.
        if (!list.isNullOrEmpty()) {
            this.items.addAll(list)
        }
        notifyDataSetChanged()
    }

    private fun dispatchItemClick(item: Payment.InstallmentVo.PlansVo, view: View) {
        // Does nothing when no listener is set. Only the plan is passed on.
        onItemClickListener?.invoke(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val subTitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
        private val descView: TextView = itemView.findViewById(R.id.tv_desc)
        private val statusCheckBox: CheckBox = itemView.findViewById(R.id.cb_status)
        private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.out_container)
        private val labelsView: LabelsView = itemView.findViewById(R.id.label_view)

        @SuppressLint("SetTextI18n")
        fun bind(data: Payment.InstallmentVo.PlansVo) {
            // Set status checked
            statusCheckBox.isChecked = data.isSelected
            // The background drawable follows isSelected together with the check box.
            if (data.isSelected) {
                containerLayout.background = ContextCompat.getDrawable(itemView.context, drawable.shape_installment_bg_select)
            } else {
                containerLayout.background = ContextCompat.getDrawable(itemView.context, drawable.shape_installment_bg_normal)
            }
            // Set tv_title
            if (!TextUtils.isEmpty(data.display)) {
                titleView.text = data.display
            } else {
                // Fallback title. For example, number 3 with an eachAmount display of "$10.00"
                // gives "3 x $10.00".
                titleView.text = "${data.number} x ${data.eachAmount?.display}"
            }
            // Set tv_sub_title
            if (!TextUtils.isEmpty(data.totalAmount?.display) && data.number != 1) {
                // The subtitle shows only when a total display exists and the plan is not a single
                // payment. Otherwise INVISIBLE hides it but keeps its space.
                subTitleView.visibility = View.VISIBLE
                subTitleView.text = "(${data.totalAmount?.display})"
            } else {
                subTitleView.visibility = View.INVISIBLE
            }

            // Set label_view
            if (data.tagList.isNullOrEmpty() && !TextUtils.isEmpty(data.tag)) {
                // A lone tag string becomes a one-element tagList and is written back onto the
                // plan, so later binds use the list directly.
                data.tagList = arrayListOf(
                    Payment.TagV2 (message = data.tag)
                )
            }
            if (!data.tagList.isNullOrEmpty()) {
                labelsView.visibility = View.VISIBLE
                // Each TagV2 is mapped to a PaymentTags that carries only its message. The
                // provider shows an empty string when a tag or its message is null.
                data.tagList?.let { tagList ->
                    labelsView.setLabels(tagList.map { Payment.PaymentTags(message = it.message) }, LabelsView.OnLabelTextProvider<Payment.PaymentTags> { _, _, paymentTags ->
                        return@OnLabelTextProvider paymentTags?.message ?: ""
                    })
                }
            } else {
                // GONE removes the label area from the layout entirely.
                labelsView.visibility = View.GONE
            }
        }
    }
}
