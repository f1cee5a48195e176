/*
 * Lists refund methods as checkable rows with a title, tag chips and a description. updateData
 * replaces the whole list and redraws it. onBindViewHolder attaches a debounced click that hands
 * the row's item to the listener from setOnItemClickListener, and ViewHolder.bind fills the views
 * from that item. The adapter never changes isSelected itself; the check mark shows only what each
 * item carries when bound.
 */
package com.didi.global.fintech.cashier.ui.dialog.adapter

import utils.highlightBraces
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClick
import com.didi.global.fintech.cashier.model.net.response.SelectedListVo
import com.didi.global.fintech.cashier.ui.R

class RefundMethodAdapter : RecyclerView.Adapter<RefundMethodAdapter.ViewHolder>() {

    private val items = mutableListOf<SelectedListVo>()

    /**
     * Null until set; while it is null, row clicks do nothing.
     */
    private var onItemClickListener: ((SelectedListVo) -> Unit)? = null

    /**
     * Returns the backing list itself, not a copy.
     */
    val list get() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_refund_to_balance, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Each bind sets the click handler again, so a recycled row reports the item it shows now.
        holder.itemView.setDebouncedClick {
            onItemClickListener?.invoke(item)
        }
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setOnItemClickListener(listener: ((SelectedListVo) -> Unit)?) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<SelectedListVo>?) {
        // Clearing first means null or empty input still empties the list and notifies, so the old
        // rows disappear.
        items.clear()

        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        items.addAll(list)
        notifyDataSetChanged()

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.name_tv)
        private val tagsLayout: androidx.appcompat.widget.LinearLayoutCompat = itemView.findViewById(R.id.tags_ll)
        private val descView: TextView = itemView.findViewById(R.id.desc_tv)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

        fun bind(item: SelectedListVo) {
            nameView.bindText(item.title)
            checkBox.isChecked = item.isSelected()

            // Old tag views are removed first, since a recycled row would otherwise keep the tags
            // of its earlier item.
            tagsLayout.removeAllViews()
            item.tags?.forEach { label ->
                val tagView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_tag_view, null)
                val tv = tagView.findViewById<TextView>(R.id.label_tv)
                tv.text = label
                tagsLayout.addView(tagView)
            }

            // An empty display hides the description. Non-empty text is styled by
            // HighlightUtils.highlightBraces with two theme colours. A null display leaves the
            // view untouched.
            item.display?.let { display ->
                descView.isVisible = display.isNotEmpty()
                descView.text = display.highlightBraces(
                    itemView.context,
                    ContextCompat.getColor(itemView.context, R.color.oc_color_8C8C8C),
                    ContextCompat.getColor(itemView.context, R.color.oc_color_FF8040)
                )
            }
        }
    }
}
