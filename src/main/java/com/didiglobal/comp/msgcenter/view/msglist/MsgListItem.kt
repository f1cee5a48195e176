/*
 * Binds one MessageEntity into a list row: title, content, an optional rounded image, the
 * formatted send time and a tap target. Just before the row is first drawn after a bind, it marks
 * an unread message through the manager and records two tracking events. A tap opens the message's
 * jumpUrl when it has one and records two more events. Every view lookup is nullable, so a layout
 * that lacks any of these ids still binds.
 */
package com.didiglobal.comp.msgcenter.view.msglist

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import app.util3.DimensionUtils
import app.util3.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.comp.msgcenter.config.ConfigProvider
import com.didiglobal.comp.msgcenter.view.adapter.AMsgCenterVh
import message.store.MessageEntity
import java.util.Collections

class MsgListItem(itemView: View) : AMsgCenterVh<MessageEntity>(itemView) {

    /**
     * Built once per holder and reused for every image load. The corners are 5dp converted to
     * pixels.
     */
    private val roundedOptions = RequestOptions.bitmapTransform(RoundedCorners(DimensionUtils.dpToPx(5f)))

    private val titleView: TextView? = itemView.findViewById(R.id.msgTitle)
    private val subtitleView: TextView? = itemView.findViewById(R.id.msgSubtitle)
    private val imageView: ImageView? = itemView.findViewById(R.id.msgImage)
    private val timeView: TextView? = itemView.findViewById(R.id.msgTime)
    private val arrowView: ImageView? = itemView.findViewById(R.id.jumpArrow)

    override fun bind(data: MessageEntity?, position: Int) {
        titleView?.text = data?.title
        subtitleView?.text = data?.content
        if (imageView != null) {
            // The converted URL decides visibility: an empty or null result hides the image, so
            // the row collapses around it.
            val imgUrl = UrlUtils.toHttps(data?.image)
            if (!TextUtils.isEmpty(imgUrl)) {
                imageView.visibility = View.VISIBLE
                // Glide is tied to the ImageView, so the request follows that view's lifecycle.
                // The placeholder shows until the image arrives.
                Glide.with(imageView)
                    .load(imgUrl)
                    .placeholder(R.drawable.msgcenter_msg_pic_default)
                    .apply(roundedOptions)
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }
        bindTime(data)
        bindJump(data)
        // Puts the read marking and tracking off until the row is about to draw. The listener
        // removes itself on its first call, so each registration fires once.
        itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                //标记未读消息为已读状态
                val msg = if (data?.unread ?: 0 == 1) data else null
                if (msg != null) {
                    MsgCenterManager.getInstance().deleteMsgs(Collections.singletonList(msg.id.toString()), msg.groupType)
                    // Cleared on the object itself, so a later bind of the same message does not
                    // call deleteMsgs again.
                    msg.unread = 0
                }
                MsgCenterManager.getInstance().config.tracker
                    .recordEvent(data?.groupType, data?.messageId)
                MsgCenterManager.getInstance().config.tracker
                    .recordPageExit(data?.messageId)
                // Returning true lets the current draw pass go ahead.
                return true
            }

        })
    }

    private fun bindJump(data: MessageEntity?) {
        val jumpUrl = data?.jumpUrl
        arrowView?.visibility = when {
            // A null or empty jumpUrl hides the arrow. The click listener is still set, so taps on
            // such rows still record events.
            jumpUrl?.isEmpty() ?: true -> View.GONE
            else -> View.VISIBLE
        }
        itemView.setOnClickListener(ItemClickListener(jumpUrl, data))
    }

    private fun bindTime(data: MessageEntity?) {
        // sendTime is passed on even when data is null.
        timeView?.text = ConfigProvider.timeFormatter.formatTimestamp(data?.sendTime)
    }

    private class ItemClickListener(private val jumpUrl: String?,
                                    private val message: MessageEntity?)
        : View.OnClickListener {

        override fun onClick(v: View) {
            // Navigation happens only when the URL is not empty, but both tracker calls run on
            // every tap.
            if (!TextUtils.isEmpty(jumpUrl)) {
                ConfigProvider.navigator.navigate(v.context, jumpUrl)
            }
            MsgCenterManager.getInstance().config.tracker
                .recordValue(message?.groupType, message?.messageId)
            MsgCenterManager.getInstance().config.tracker
                .recordScreen(message?.messageId)
        }
    }

}
