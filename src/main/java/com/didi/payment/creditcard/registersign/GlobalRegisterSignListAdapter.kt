/*
 * Shows a payment-method list as a RecyclerView, with a header row and channel rows picked by each
 * item's viewType. setData copies the caller's list into dataLst and redraws everything.
 * onCreateViewHolder inflates a holder for each type, and onBindViewHolder fills it from the item
 * at that position. Channel rows send clicks to the IItemClickListener given to the constructor.
 * The adapter-wide isRightArrowVisibility flag decides, at bind time, whether non-card rows show
 * the arrow and subtitle.
 */
package com.didi.payment.creditcard.registersign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.registersign.model.RegisterSignListResp

class GlobalRegisterSignListAdapter(val onItemClickListener: IItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a channel row is bound, and setRightArrowVisibility does not notify the
     * adapter, so a new value reaches only rows bound later, for example after the next setData.
     */
    private var isRightArrowVisibility = false

    /**
     * Filled by copying elements in setData, so the caller can reuse its own list afterwards
     * without changing what is shown here.
     */
    private var dataLst = ArrayList<RegisterSignListResp.ItemData>()

    override fun getItemCount(): Int = dataLst.size

    override fun getItemViewType(position: Int): Int {
        if (position >= dataLst.size) {
            return ITEM_TYPE_TITLE
        }
        // The view type comes straight from the item: the header built by GlobalRegisterSignListVM
        // carries ITEM_TYPE_TITLE, and channel rows carry whatever viewType the response gave
        // them.
        return dataLst[position].viewType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = dataLst[position]
        // A holder of any other class, such as InnerNullVH, is left unbound.
        when (holder) {
            is InnerTitleItemVH -> holder.bindData(itemData)
            is InnerChannelItemVH -> holder.bindData(itemData)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than 1 or 2 gets a bare TextView holder that is never bound, so that
        // row shows up blank.
        val holder = when (viewType) {
            ITEM_TYPE_TITLE -> InnerTitleItemVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.creditcard_register_sign_itemview_title_view,
                    parent, false
                )
            )
            ITEM_TYPE_CHANNEL -> InnerChannelItemVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.creditcard_register_sign_itemview_channel_view,
                    parent, false
                )
            )
            else -> InnerNullVH(TextView(parent.context))
        }
        return holder

    }

    fun setData(list: ArrayList<RegisterSignListResp.ItemData>?) {
        // A null list simply empties the adapter, and notifyDataSetChanged then rebinds every
        // visible row against the current flag.
        dataLst.clear()
        if (list != null) {
            dataLst.addAll(list)
        }
        notifyDataSetChanged()
    }

    private class InnerNullVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class InnerTitleItemVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tv_register_sign_list_title)

        fun bindData(itemData: RegisterSignListResp.ItemData) {
            NViewUtils.setText(tvTitle, itemData.name)
        }

    }

    /**
     * Declared inner so it can read the adapter's onItemClickListener and isRightArrowVisibility.
     */
    inner class InnerChannelItemVH constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.sign_item_icon)
        private val tvTitle: TextView = itemView.findViewById(R.id.sign_item_title)
        private val tvSubTitle: TextView = itemView.findViewById(R.id.sign_item_sub_title)
        private val rightArrow: ImageView = itemView.findViewById(R.id.sign_item_icon_right_arrow_icon)

        /**
         * Stays null until the first bind, so a click before then does nothing. Each rebind of a
         * recycled holder replaces it, so a click always reports the row currently shown.
         */
        var itemData: RegisterSignListResp.ItemData? = null
        init {
            itemView.setOnClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(v: View?) {
                    itemData?.let {
                        onItemClickListener.onItemClick(it)
                    }
                }
            })
        }

        fun bindData(itemData: RegisterSignListResp.ItemData) {
            this.itemData = itemData
            NViewUtils.setImage(ivIcon, itemData.iconUrl)
            NViewUtils.setText(tvTitle, itemData.name)
            NViewUtils.setText(tvSubTitle,itemData.desc)
            //card增加右边箭头和描述
            if(itemData.channelId != CHANNEL_ID_CARD){
                // Both views are set on every bind so that a recycled holder never keeps the
                // previous row's visibility. Rows whose channelId is not CHANNEL_ID_CARD take it
                // from the adapter flag.
                rightArrow.visibility = if (isRightArrowVisibility) View.VISIBLE else View.GONE
                tvSubTitle.visibility = if (isRightArrowVisibility) View.VISIBLE else View.GONE
            }else{
                // Rows with channelId CHANNEL_ID_CARD always show the arrow and subtitle, whatever
                // the flag says.
                rightArrow.visibility = View.VISIBLE
                tvSubTitle.visibility = View.VISIBLE
            }

        }
    }

    fun setRightArrowVisibility(isRightArrowVisibility : Boolean){
        this.isRightArrowVisibility = isRightArrowVisibility
    }

    interface IItemClickListener {
        fun onItemClick(item: RegisterSignListResp.ItemData)
    }

    companion object {
        const val ITEM_TYPE_TITLE = 1
        private const val ITEM_TYPE_CHANNEL = 2
        const val CHANNEL_ID_CARD : Int = 150
    }


}
