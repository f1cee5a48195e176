/*
 * Shows sign items in a RecyclerView, each row with an icon, a title, a subtitle and an arrow, and
 * sends clicks on enabled rows to the given listener. setData replaces the whole list and redraws
 * every row. Each view holder keeps the item it last bound, so its one click listener, set when
 * the holder is created, always acts on the row's current item.
 */
package com.didi.global.fintech.cashier.mealvoucher.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.mealvoucher.R
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.wallet_ui.text.WalletText

class MealVoucherAdapter(private val onItemClickListener: ItemViewHolder.ItemClickListener)
    : RecyclerView.Adapter<MealVoucherAdapter.ItemViewHolder>() {

    /**
     * The adapter's own list; setData copies elements into it, so later edits to the caller's list
     * have no effect until setData is called again.
     */
    private val items = ArrayList<SignItemModel>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_meal_card_layout, parent, false), onItemClickListener
        )
    }

    override fun getItemCount() = items.size

    fun setData(data: ArrayList<SignItemModel>?) {
        items.clear()
        // A null list leaves the adapter empty.
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View, private val listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only the icon is treated as possibly missing, and bind reaches it through safe calls.
         */
        private val iconView: ImageView?
        private val nameView: WalletText
        private val descView: WalletText
        private val arrowView: ImageView

        /**
         * Null until the first bind, so a click before binding does nothing.
         */
        private var item: SignItemModel? = null

        init {
            iconView = itemView.findViewById(R.id.meal_card_iv)
            nameView = itemView.findViewById(R.id.meal_card_name_tv)
            descView = itemView.findViewById(R.id.meal_card_desc_tv)
            arrowView = itemView.findViewById(R.id.meal_card_arrow_iv)

            itemView.setOnClickListener {
                item?.let { model ->
                    // Disabled items ignore clicks
                    if (model.disabled) return@setOnClickListener
                    listener.onItemClick(model)
                }
            }
        }

        fun interface ItemClickListener {
            fun onItemClick(item: SignItemModel)
        }

        fun bind(itemData: SignItemModel) {
            item = itemData
            NViewUtils.setImage(iconView, itemData.iconUrl)
            nameView.setMedium()
            NViewUtils.setText(nameView, itemData.title)
            NViewUtils.setText(descView, itemData.subheadDisplay)

            // Disabled rows draw icon and arrow at alpha 127 of 255 and disable both texts. Both
            // branches set every value because holders are reused for other items.
            if (itemData.disabled) {
                iconView?.imageAlpha = 127
                arrowView.imageAlpha = 127
                nameView.isEnabled = false
                descView.isEnabled = false
            } else {
                iconView?.imageAlpha = 255
                arrowView.imageAlpha = 255
                nameView.isEnabled = true
                descView.isEnabled = true
            }
        }
    }
}
