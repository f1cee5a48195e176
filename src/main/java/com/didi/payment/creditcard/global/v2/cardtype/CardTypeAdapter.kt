/*
 * Shows a fixed two-row list of card types, each with an icon and a title, and reports a tapped
 * row through the listener given at construction. The adapter creates one view holder per row and
 * binds that row's ItemData into it. The holder keeps the bound data, so its click handler, set
 * once in init, reports the row it currently shows even after the holder is recycled.
 */
package com.didi.payment.creditcard.global.v2.cardtype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.creditcard.R
import com.didi.payment.wallet_ui.text.WalletText

class CardTypeAdapter(
    private val onItemClickListener: CardTypeAdapter._VH.OnItemClickListener
) : RecyclerView.Adapter<CardTypeAdapter._VH>() {

    /**
     * Type codes "3" and "2" are passed on as they are; the list is never changed, so the item
     * count is always 2.
     */
    private var dataList: ArrayList<ItemData> =
        arrayListOf(
            ItemData("3", iconResId = R.drawable.gc_v2_creditcard_icon_credit, titleResId = R.string.Fintech_Payment_Promotion_FZpT_YDTz),
            ItemData("2", iconResId = R.drawable.gc_v2_creditcard_icon_debit, titleResId = R.string.Fintech_Payment_Promotion_ppYc_gOcs)
        )

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: _VH, position: Int) {
        holder.bindData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): _VH {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.gc_v2_creditcard_item_card_type_sel_item_view, parent, false)
        return _VH(itemView, onItemClickListener)
    }

    data class ItemData(
        val type: String,
        val iconResId: Int,
        val titleResId: Int,
    )

    class _VH(itemView: View, val listener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.card_type_sel_icon_logo)
        private val tvTitle: WalletText = itemView.findViewById(R.id.card_type_sel_name)
        private var itemData: ItemData? = null

        init {
            itemView.setOnClickListener {
                // Before the first bindData call itemData is null, so a tap on the row is ignored.
                itemData?.let {
                    listener.onItemClick(it)
                }
            }
        }

        fun bindData(itemData: ItemData) {
            this.itemData = itemData
            ivIcon.setImageResource(itemData.iconResId)
            tvTitle.setText(itemData.titleResId)
        }

        fun interface OnItemClickListener {
            fun onItemClick(itemData: ItemData)
        }
    }
}
