/*
 * Supplies an endlessly scrolling RecyclerView of message labels. updateData stores the list, and
 * onBindViewHolder maps every adapter position back onto that list by remainder.
 * MessageLabelViewHolder draws each label's rich text and prefix icon. Taps are passed out through
 * the onClick lambda given at construction, carrying the bound MessageLabelEntry.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageLabelEntry

class MessageLabelAdapter(private val onClick: (MessageLabelEntry) -> Unit) :
    RecyclerView.Adapter<MessageLabelAdapter.MessageLabelViewHolder>() {

    private var labels: List<MessageLabelEntry> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(labels: List<MessageLabelEntry>?) {
        if (labels != null) {
            this.labels = labels
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageLabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_message_label, parent, false)
        return MessageLabelViewHolder(view)
    }

    override fun getItemCount(): Int {
        // While there are labels, the count is the largest Int, so the list can be scrolled practically without end;
        // onBindViewHolder wraps each position back onto the real labels.
        return if (labels.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: MessageLabelViewHolder, position: Int) {
        // Positions cycle through the labels: with 3 labels, position 7 gives 7 % 3 = 1, which is
        // the second label.
        val item = labels[position % labels.size]
        holder.bind(item)
        holder.itemView.click {
            onClick.invoke(item)
        }
    }

    class MessageLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_title)
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val vIcon: View = itemView.findViewById(R.id.v_icon)

        fun bind(item: MessageLabelEntry) {
            item.text?.bindTextView(tvText, PayRichInfo.DefaultSpannable())
            GlideUtils.with2load2into(itemView.context, item.prefixIconUrl, ivIcon)
        }
    }
}
