/*
 * Feeds one RecyclerView with a mixed list: PushRecord items get group rows and any other item
 * gets message rows. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * holder and onBindViewHolder hands it the item.
 */
package com.didiglobal.comp.msgcenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.comp.msgcenter.view.grouplist.GroupListItem
import com.didiglobal.comp.msgcenter.view.msglist.MsgListItem
import push.model.PushRecord

class MsgCenterAdapter : RecyclerView.Adapter<AMsgCenterVh<Any>>() {

    companion object {

        const val TYPE_GROUP = 10

        const val TYPE_MSG = 11
    }

    private val dataList = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMsgCenterVh<Any> {
        val viewHolder: AMsgCenterVh<Any>
        when (viewType) {
            TYPE_GROUP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.msgcenter_item_group_item, parent, false)
                // The unchecked cast lets one adapter hold both holders; it only works because
                // getItemViewType sends PushRecord items to this holder.
                viewHolder = GroupListItem(view) as AMsgCenterVh<Any>
            }
            TYPE_MSG -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.msgcenter_item_msg_item, parent, false)
                viewHolder = MsgListItem(view) as AMsgCenterVh<Any>
            }
            else -> throw NullPointerException()
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AMsgCenterVh<Any>, position: Int) {
        // getOrNull passes null rather than throwing when position is out of range.
        holder.bind(dataList.getOrNull(position), position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] is PushRecord) {
            TYPE_GROUP
        } else {
            TYPE_MSG
        }
    }

    /**
     * Copies the given list into the adapter's own list, treating null as empty, then redraws
     * every row.
     */
    fun setDataList(list: List<Any>?) {
        dataList.clear()
        dataList.addAll(list ?: listOf())
        notifyDataSetChanged()
    }
}
