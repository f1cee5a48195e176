/*
 * Shows a list of sign items in a RecyclerView, with one row per item holding an icon, a title, a
 * subtitle, discount labels and brand logos. Disabled rows are dimmed, and clicks on enabled rows
 * go to the listener. setData replaces the list, the show style and the source, then redraws every
 * row. onCreateViewHolder gives each holder the current source, and onBindViewHolder passes the
 * item and style to the holder's bindData. The show style decides the icon: in drawer style, local
 * drawables are chosen by channel id; in any other style, the item's iconUrl is loaded.
 */
package com.didi.payment.creditcard.global.card.signlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.global.card.view.LabelView
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.payment.wallet_ui.text.WalletText

class GlobalSignListAdapter(val onItemClickListener: _VH.OnItemClickListener) : RecyclerView.Adapter<GlobalSignListAdapter._VH>() {

    /**
     * The adapter owns this list, and setData copies the caller's items into it, so later changes
     * to the caller's list only show after another setData.
     */
    private var dataLst = ArrayList<SignItemModel>()
    private var showType = SignListShowStyle.PAGE.style
    private var sourceFrom = ""

    /**
     * A null list leaves the adapter empty, and notifyDataSetChanged redraws every row whatever
     * changed.
     */
    fun setData(list: ArrayList<SignItemModel>?, showType: String, sourceFrom: String) {
        this.showType = showType
        this.sourceFrom = sourceFrom
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        dataLst.clear()
        list?.let {
            dataLst.addAll(it)
        }
        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: _VH, position: Int) {
        holder.bindData(dataLst[position], showType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): _VH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.creditcard_itemview_add_card_view, parent, false)
        // The holder keeps the sourceFrom value current at creation time and does not pick up
        // later setData calls.
        return _VH(itemView, onItemClickListener, sourceFrom)
    }

    override fun getItemCount(): Int {
        return dataLst.size
    }

    public class _VH(itemView: View, val listener: OnItemClickListener, val sourceFrom: String) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.add_card_item_icon)
        private val tvTitle: WalletText = itemView.findViewById(R.id.add_card_item_title)
        private val tvSubTitle: WalletText = itemView.findViewById(R.id.add_card_item_sub_title)
        private val ivArrowIcon: ImageView = itemView.findViewById(R.id.add_card_item_icon_right_arrow_icon)
        private val flowLayout: FlowLayout = itemView.findViewById(R.id.add_card_item_labels_container)
        private var logoFlowLayLout: FlowLayout = itemView.findViewById(R.id.add_card_item_logos_container)
        /**
         * The click listener is set once in init, so it reads the last bound item from here and
         * reports the row's current data after the holder is recycled.
         */
        private var itemData :SignItemModel? = null

        init {
            // A click before the first bind does nothing because itemData is still null, and a
            // click on a disabled item is ignored.
            itemView.setOnClickListener {
                itemData?.let {
                    if(!it.disabled){
                        listener.onItemClick(it)
                    }
                }
            }
        }

        /**
         * Both branches are set on every bind so a recycled holder never keeps dimming from an
         * earlier disabled item; 127 of the 0–255 alpha range is roughly half opacity.
         */
        private fun updateDisabledStyle(isDisabled: Boolean) {
            if(isDisabled){
                ivIcon.imageAlpha = 127
                ivArrowIcon.imageAlpha = 127
                tvTitle.isEnabled = false
                tvSubTitle.isEnabled = false
            }else{
                ivIcon.imageAlpha = 255
                ivArrowIcon.imageAlpha = 255
                tvTitle.isEnabled = true
                tvSubTitle.isEnabled = true
            }
        }

        /**
         * Old labels are removed first because holders are reused; empty tag strings are skipped,
         * and a null or empty list hides the container.
         */
        private fun updateFlowLayoutImpl(
            layout: FlowLayout?,
            model: SignItemModel
        ) {
            layout?.let {
                it.removeAllViews()
                val list = model.discountTags
                if (!list.isNullOrEmpty()) {
                    it.visibility = View.VISIBLE
                    list.forEach { tagModel ->
                        val tag = tagModel
                        if (!TextUtils.isEmpty(tag)) {
                            val label = LabelView(it.context)
                            label.text = tag
                            it.addView(label)
                        }
                    }
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        /**
         * Each non-empty brand URL becomes an 18dp square image; its alpha is set here because
         * updateDisabledStyle only touches the main icon and arrow.
         */
        private fun updateLogoFlowLayout(
            layout: FlowLayout?,
            model: SignItemModel
        ) {
            layout?.let {
                it.removeAllViews()
                val list = model.cardBrands
                if (!list.isNullOrEmpty()) {
                    it.visibility = View.VISIBLE
                    list.forEach { brandUrl ->
                        if (!TextUtils.isEmpty(brandUrl)) {
                            val imgView = ImageView(it.context)
                            if (model.disabled) {
                                imgView.imageAlpha = 127
                            } else {
                                imgView.imageAlpha = 255
                            }
                            NViewUtils.setImage(imgView, brandUrl)
                            it.addView(imgView, dp2pxInt(18f), dp2pxInt(18f))
                        }
                    }
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        fun bindData(itemData: SignItemModel, showType: String) {
            this.itemData = itemData
            // In drawer style, channel 150 picks its drawable by bankCardType ("2" selects the
            // debit drawable, anything else the credit one), and channel 30001 uses a fixed
            // drawable.
            if(showType == SignListShowStyle.DRAWER.style){
                val id = itemData.channelId
                when(id) {
                    150 ->{
                        val bankCardType = itemData.bankCardType
                        if(bankCardType == "2"){
                            ivIcon.setImageResource(R.drawable.gc_v2_creditcard_icon_debit)
                        }else{
                            ivIcon.setImageResource(R.drawable.gc_v2_creditcard_icon_credit)
                        }
                    }
                    229 -> {
                        // Channel 229 loads iconUrl only when opened from the passenger side bar
                        // and the URL is non-empty; otherwise it falls back to the bundled
                        // drawable.
                        if(CreditCardConstant.FROM_PASSENGER_SIDE_BAR == sourceFrom){
                            if(!TextUtils.isEmpty(itemData.iconUrl)){
                                NViewUtils.setImage(ivIcon, itemData.iconUrl);
                            }else{
                                ivIcon.setImageResource(R.drawable.icon_channel_nupay)
                            }
                        }else{
                            ivIcon.setImageResource(R.drawable.icon_channel_nupay)
                        }
                    }

                    30001 -> { ivIcon.setImageResource(R.drawable.icon_channel_meal) }
                    else -> { ivIcon.setImageDrawable(null) }
                }
            }else{
                NViewUtils.setImage(this.ivIcon, itemData.iconUrl)
            }
            tvTitle.setMedium()
            NViewUtils.setText(this.tvTitle, itemData.title)
            NViewUtils.setText(this.tvSubTitle, itemData.subheadDisplay)
            updateFlowLayoutImpl(this.flowLayout, itemData)
            updateLogoFlowLayout(logoFlowLayLout, itemData)
            updateDisabledStyle(itemData.disabled)
        }

        fun interface OnItemClickListener {
            fun onItemClick(itemData: SignItemModel)
        }
    }
}
