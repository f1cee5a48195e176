/*
 * Shows payment channel items inside a linear container, plus an optional all-methods entry kept
 * apart from them. updateChannels matches the held item holders to a new data list by position. A
 * holder whose view type still matches is reused and rebound. Any other holder is detached and
 * replaced through ViewHolderFactory, and holders beyond the end of the list are dropped. clear
 * only removes the all-methods entry.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData
import com.didi.global.fintech.cashier.ui.viewholder.item.GlobalCashierAllMethodItemViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.item.GlobalCashierBaseItemViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.item.ViewHolderFactory
import app.cashier.callback2.CashierStateModel

class ThirdChannelViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), CashierStateModel {

    companion object {
        fun create(context: Context, parent: ViewGroup): ThirdChannelViewHolder {
            return ThirdChannelViewHolder(context, parent)
        }
    }

    private lateinit var containerView: LinearLayoutCompat
    private var allMethodHolder: GlobalCashierAllMethodItemViewHolder? = null
    private var channelHolders: MutableList<GlobalCashierBaseItemViewHolder> = mutableListOf()

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_third_channel
    }

    override fun bindViews() {
        super.bindViews()
        // Assigned during base construction, so it must stay lateinit with no initializer.
        containerView = getView().findViewById(R.id.third_channel_layout)
    }

    override fun clear() {
        allMethodHolder?.detach()
        allMethodHolder = null
    }

    override fun showAllMethod(subtitle: String?, click: (ChannelItemViewHolderData) -> Unit) {
        // On a repeat call the existing view is removed and re-appended, which moves it after any
        // channel items added since; the holder is not rebound.
        if (allMethodHolder != null) {
            allMethodHolder?.detach()
            allMethodHolder?.attach()
            return
        }

        val viewType = GlobalCashierBaseItemViewHolder.ViewType.AllMethod
        allMethodHolder = ViewHolderFactory.createViewHolder(viewType, context, containerView, click) as GlobalCashierAllMethodItemViewHolder
        allMethodHolder?.attach()
        allMethodHolder?.bindData(ChannelItemViewHolderData.allMethodData().apply { setSubtitle(subtitle) })
    }

    override fun updateChannels(list: List<ChannelItemViewHolderData>?, click: (ChannelItemViewHolderData) -> Unit) {

        //移除多余的ViewHolder
        channelHolders.forEachIndexed { index, globalCashierBaseItemViewHolder ->
            if (index < (list?.size ?: 0)) {
                val listItem = list?.get(index)
                if (listItem?.viewType != globalCashierBaseItemViewHolder.getViewType()) {
                    globalCashierBaseItemViewHolder.detach()
                }
            } else {
                globalCashierBaseItemViewHolder.detach()
            }
        }

        //将无效的ViewHolder清除
        for (i in channelHolders.size - 1 downTo 0) {
            if (!channelHolders[i].isAttached()) {
                channelHolders.removeAt(i)
            }
        }

        // Example: holders typed [A,B,C] and a new list typed [A,X,C]. B is dropped, leaving
        // [A,C]. Index 1 then compares X with C, so C is detached and a new X takes index 1. Index
        // 2 creates and appends a fresh C.
        list?.forEachIndexed { index, itemData ->
            val localViewHolder = if (channelHolders.size > index) {

                if (channelHolders[index].getViewType() == itemData.viewType) {
                    //已存在相同的ViewHolder
                    channelHolders[index]
                } else {

                    //移除
                    channelHolders[index].detach()

                    //创建viewHolder
                    val viewType = itemData.viewType
                    val viewHolder = ViewHolderFactory.createViewHolder(viewType, context, containerView, click)
                    channelHolders[index] = viewHolder
                    // Inserted at the same container position as its place in the list.
                    viewHolder.attach(index)
                    viewHolder

                }
            } else {
                //创建viewHolder
                val viewType = itemData.viewType
                val viewHolder = ViewHolderFactory.createViewHolder(viewType, context, containerView, click)
                // Appended after every existing child of the container, including the all-methods
                // view if it is shown.
                viewHolder.attach()
                channelHolders.add(viewHolder)
                viewHolder
            }

            // Every item is rebound, reused holders included.
            localViewHolder.bindData(itemData)
        }

    }

}
