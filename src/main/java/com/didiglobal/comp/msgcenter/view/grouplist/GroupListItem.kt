/*
 * Shows one message group row from a PushRecord: the group's title and icon, the title and send
 * time of its message, and an unread badge. Each bind resets every view, since RecyclerView reuses
 * holders across items. Tapping the row records a page view and opens the message list for that
 * group, and the first draw after each bind records the group type through the navigator.
 */
package com.didiglobal.comp.msgcenter.view.grouplist

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import app.util3.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import com.didiglobal.comp.msgcenter.view.adapter.AMsgCenterVh
import com.didiglobal.comp.msgcenter.view.msglist.MsgListActivity
import message.store.MessageEntity
import message.store.MessageGroupEntity
import push.model.PushRecord

class GroupListItem(itemView: View) : AMsgCenterVh<PushRecord>(itemView) {

    /**
     * Crops every icon this holder loads into a circle.
     */
    private val requestOptions = RequestOptions.bitmapTransform(CircleCrop())

    /**
     * Views are nullable, so a layout lacking an id just leaves that part unset.
     */
    private var groupIconView: ImageView? = itemView.findViewById(R.id.groupIcon)

    private var unReadView: TextView? = itemView.findViewById(R.id.groupUnRead)

    private var titleView: TextView? = itemView.findViewById(R.id.toastTitle)

    private var contentView: TextView? = itemView.findViewById(R.id.toastContent)

    private var timeView: TextView? = itemView.findViewById(R.id.lastestTime)

    override fun bind(item: PushRecord?, position: Int) {
        val group = item?.group
        val record = item?.message
        titleView?.text = group?.title
        contentView?.text = record?.title
        groupIconView?.let { groupIcon ->
            val https = UrlUtils.toHttps(group?.icon)
            Glide.with(groupIcon).load(https).placeholder(R.drawable.msgcenter_icon_default).apply(requestOptions).into(groupIcon)
        }
        bindTime(record)
        bindUnReadCount(item)
        // A new listener each bind replaces the old one, so clicks always use this bind's item and
        // group.
        itemView.setOnClickListener(GroupItemClickListener(item, group))
        // Reports the item once, on its first draw
        itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                MsgCenterManager.getInstance().config.tracker.recordClick(item?.group?.groupType)
                return true
            }
        })
    }

    private fun bindTime(message: MessageEntity?) {
        timeView?.text = ConfigProvider.timeFormatter.formatTimestamp(message?.sendTime)
    }

    private fun bindUnReadCount(item: PushRecord?) {
        unReadView?.let { view ->
            val countStr = ConfigProvider.timeFormatter.formatInterval(item?.status)
            view.text = countStr
            if (countStr.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    private class GroupItemClickListener(
            private val record: PushRecord?,
            private val group: MessageGroupEntity?
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Records the page view before starting MsgListActivity.
            MsgCenterManager.getInstance().config.tracker.recordPageView(record?.group?.groupType)
            MsgListActivity.start(view.context, group?.title, group?.groupType)
        }
    }
}
