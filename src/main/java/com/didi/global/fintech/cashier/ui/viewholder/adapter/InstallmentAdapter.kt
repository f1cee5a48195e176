/*
 * Lists installment plans in a RecyclerView. Each row shows a title, an optional total, a tag and
 * a corner badge. updateData replaces the whole list and redraws it. onBindViewHolder attaches a
 * debounced tap that reports the row's plan to onSelectListener, then lets ViewHolder.bind style
 * the row from that plan. The adapter never changes selection itself, because each plan's
 * isSelected flag picks the highlighted background. A caller that changes the selection must
 * therefore pass the new data back through updateData.
 */
package com.didi.global.fintech.cashier.ui.viewholder.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import utils.ContextUtils
import com.didi.global.fintech.cashier.lib.ui.kts.debounceClick
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class InstallmentAdapter(
    private val onSelectListener: ((plans: Payment.InstallmentVo.PlansVo) -> Unit)?
) : RecyclerView.Adapter<InstallmentAdapter.ViewHolder>() {

    private val plans = mutableListOf<Payment.InstallmentVo.PlansVo>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plan = plans[position]
        // The listener is reattached on every bind and captures this position's plan, so a
        // recycled row always reports the plan it currently shows.
        holder.itemView.debounceClick {
            onSelectListener?.invoke(plan)
        }
        holder.bind(plan)
    }

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_installment_layout, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<Payment.InstallmentVo.PlansVo>?) {
        plans.clear()
        // Null or empty data leaves the list empty, so no rows are drawn.
        if (!data.isNullOrEmpty()) {
            plans.addAll(data)
        }
        // This is a full refresh with no per-item change animations.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private var tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        private var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        private var layoutOuter: FrameLayout = itemView.findViewById(R.id.layout_outer)
        private var tvTopTag: TextView = itemView.findViewById(R.id.tv_top_tag)

        @SuppressLint("SetTextI18n")
        fun bind(data: Payment.InstallmentVo.PlansVo) {
            val isSelect = data.isSelected
            if (isSelect) {
                layoutOuter.background = ContextCompat.getDrawable(itemView.context,
                    R.drawable.shape_installment_bg_select)
            } else {
                layoutOuter.background = ContextCompat.getDrawable(itemView.context,
                    R.drawable.shape_installment_bg_normal)
            }

            // A non-empty display string from the plan wins. Otherwise the title is built from the
            // count and the per-payment amount.
            if (!TextUtils.isEmpty(data.display)) {
                tvTitle.text = data.display
            } else {
                val number = data.number
                val eachAmount = data.eachAmount
                val display = eachAmount?.display
                // For example, number 3 and an eachAmount display of "10.00" give "3 x 10.00".
                tvTitle.text = "$number x $display"
            }



            if (!TextUtils.isEmpty(data.totalAmount?.display)) {
                // The total in parentheses appears for any count other than exactly 1, including a
                // null count. A single payment therefore never shows it.
                if (data.number == null || data.number != 1) {
                    tvSubTitle.visibility = View.VISIBLE
                    tvSubTitle.text = "(" + data.totalAmount?.display + ")"
                } else {
                    tvSubTitle.visibility = View.GONE
                }
            } else {
                tvSubTitle.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data.tag)) {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = data.tag
            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike the GONE used for the
                // subtitle.
                tvDesc.visibility = View.INVISIBLE
            }


            val cornerTagText  = data.cornerTag?.message
            // The badge is visible only when its message is non-empty.
            visibilityOrGone(tvTopTag, !cornerTagText.isNullOrEmpty())

            data.cornerTag?.message?.also {
                tvTopTag.text = it
            }


            // The text color and background color are each applied only when the plan supplies
            // them.
            data.cornerTag?.textColor?.also {
                tvTopTag.setTextColor(ContextUtils.parseColor(itemView.context, it))
            }

            data.cornerTag?.bgColor?.also {
               val bg = tvTopTag.background
                // The badge is recolored only when its background is a GradientDrawable. Other
                // background types keep their own color.
                if (bg is GradientDrawable) {
                    AssitHookUtil.setColor(bg, ContextUtils.parseColor(itemView.context, it,"#3FC790"))
                }
            }
        }
    }
}
