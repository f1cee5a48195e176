/*
 * Builds the floating in-app notification view for an incoming IM message from one inflated
 * layout, then restyles it along one of two paths. System or send-failed messages get a compact
 * bold layout and a failure icon and title when sending failed. Other messages shown while the app
 * is in the background also get a quick-reply list that expands from a reply button. Shown in the
 * foreground, they are returned without any reply controls. All user actions go back through the
 * optional callback, which is asked to send a reply, cancel the pending auto-dismiss or dismiss
 * the view.
 */
package com.didi.beatles.im.views.notifyview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.access.style.custom.IMNotifyCusView
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMMessageReadStatusManager
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.utils.DisplayUtil
import com.didi.beatles.im.utils.IMLogger
import com.didi.beatles.im.utils.MainThreadHelper
import com.didi.beatles.im.utils.MessageUtils
import com.didi.beatles.im.utils.imageloader.ImageLoader
import com.didi.beatles.im.views.IMInterceptEventLinearLayout
import com.didi.beatles.im.views.imageView.IMRoundedImageView
import tracking.IMTrackHelper
import java.util.ArrayList
import java.util.LinkedHashMap

class WhiteNotifyView : IMNotifyCusView() {

    @SuppressLint("WrongConstant")
    override fun getCustomNotifyView(
        context: Context,
        msg: IMMessage,
        showFloatBar: Boolean,
        isBackground: Boolean,
        recordList: ArrayList<String>?,
        callBack: IMNotifyCusView.IMNotifyCusCallBack?
    ): View? {
        // Inflates with no parent, so the root's own layout params are not applied and the caller
        // owns attaching the returned view.
        IMLogger.log(TAG, "[getCustomNotifyView]")
        val inflate = LayoutInflater.from(IMContextInfoHelper.getContext())
            .inflate(R.layout.im_message_white_push_noti_view, null)
        val titleTV = inflate?.findViewById<TextView>(R.id.im_title)
        val constraintLayout = inflate?.findViewById<ConstraintLayout>(R.id.white_bg)
        val contentTV = inflate?.findViewById<TextView>(R.id.im_content)
        val headIconView = inflate?.findViewById<IMRoundedImageView>(R.id.head_img)
        val footerTV = inflate?.findViewById<TextView>(R.id.reply_footer_tv)
        val footerIV = inflate?.findViewById<ImageView>(R.id.reply_footer_iv)
        if (!TextUtils.isEmpty(msg.pushContent)) {
            contentTV?.text = msg.pushContent
        }
        if (!TextUtils.isEmpty(msg.title)) {
            titleTV?.text = msg.title
        }
        // The peer avatar is loaded only when the business config for this message's business and
        // product allows it; otherwise the head view keeps its layout default.
        if (IMEngine.getInstance(IMContextInfoHelper.getContext())
                .getCurrentBusinessConfig(
                    msg.businessId,
                    msg.productId
                ).isShowPeerAvatar
        ) {
            ImageLoader.instance().displayWithDefault(
                (msg.headUrl),
                headIconView,
                R.drawable.bts_im_general_default_avatar
            )
        }
        // Tapping the cover records a click and asks the callback to dismiss; with no callback the
        // tap is only tracked.
        inflate?.findViewById<View>(R.id.reply_float_cover)?.setOnClickListener {
            IMTrackHelper.trackClick(
                "ddim_fc_all_mencng_ck",
                msg
            )
            callBack?.cusDismissAndRemoveLifecycleObserver(0)
        }
        // An exposure event is sent every time a view is built, before the style branch is chosen.
        val params = LinkedHashMap<String, Any>()
        params["product_id"] = msg.productId
        params["head_url"] = msg.headUrl
        IMTrackHelper.trackEvent(
            "pub_ddim_im_push_sw", msg,
            params
        )
        // System and send-failed messages take the compact style: wider start and top margins, a
        // 14sp bold black title and 11sp dark-grey content, and no reply area.
        if (MessageUtils.isSystemMessage(msg) || msg.sendFailed) {
            IMLogger.log(TAG, "[getCustomNotifyView] use single system msg style")
            val constraintSet = ConstraintSet()
            // The set is cloned from the current layout, so only the four margins changed here
            // differ when it is applied back.
            constraintSet.clone(constraintLayout)
            constraintSet.setMargin(
                R.id.im_title,
                ConstraintSet.START,
                DisplayUtil.dpToPx(context, 18f)
            )
            constraintSet.setMargin(
                R.id.im_title,
                ConstraintSet.TOP,
                DisplayUtil.dpToPx(context, 16f)
            )
            constraintSet.setMargin(
                R.id.im_content,
                ConstraintSet.TOP,
                DisplayUtil.dpToPx(context, 8f)
            )
            constraintSet.setMargin(
                R.id.im_content,
                ConstraintSet.START,
                DisplayUtil.dpToPx(context, 18f)
            )
            constraintSet.applyTo(constraintLayout)
            constraintLayout?.requestLayout()
            titleTV?.textSize = 14f
            titleTV?.setTextColor(Color.BLACK)
            val tf = Typeface.create(titleTV?.typeface, Typeface.BOLD)
            titleTV?.typeface = tf
            contentTV?.textSize = 11f
            contentTV?.setTextColor(Color.parseColor("#333333"))
            // For a failed send, failedContent replaces the push text only when non-empty, while
            // the icon and title are always replaced.
            if (msg.sendFailed) {
                if (!TextUtils.isEmpty(msg.failedContent)) {
                    contentTV?.text = msg.failedContent
                }
                ImageLoader.instance().display(R.drawable.im_send_failed_icon, headIconView)
                titleTV?.setText(R.string.im_float_widow_send_failed_title)
            }
        } else {
            // In the foreground the view is returned before the reply list and the touch-intercept
            // check are set up.
            if (!isBackground) {
                return inflate
            }
            val replyBtnTv = inflate?.findViewById<ConstraintLayout>(R.id.im_float_quick_reply)
            val replyContainer = inflate?.findViewById<View>(R.id.reply_container)
            val replyLayout = inflate?.findViewById<View>(R.id.reply_area)
            val replyTV = inflate?.findViewById<View>(R.id.reply_txt)
            val replyIV = inflate?.findViewById<View>(R.id.reply_iv)
            val recyclerView = inflate?.findViewById<View>(R.id.recycler_view) as? RecyclerView
            val pushLine = inflate?.findViewById<View>(R.id.push_line)
            pushLine?.visibility = View.VISIBLE
            replyBtnTv?.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager
            val adapter = WhiteNotificationAdapter(context, recordList)
            // On tapping a reply, the text at that position is tracked with mode 1 and handed to
            // the callback to send. After 200 ms the row is highlighted, and after 1000 ms the
            // view is dismissed, so the choice stays visible briefly.
            adapter.setItemClickListener { holder, position ->
                val map = mutableMapOf<String, Any?>()
                map["mode"] = 1
                map["content"] = position
                map["head_url"] = msg.headUrl
                map["product_id"] = msg.productId
                IMTrackHelper.trackEvent("pub_ddim_im_push_ck", msg, map)
                callBack?.cusSendMessage(msg, position)
                MainThreadHelper.postDelayed({
                    adapter.showItemBackground(holder)
                }, 200)
                MainThreadHelper.postDelayed({
                    callBack?.cusDismissAndRemoveLifecycleObserver(0)
                }, 1000)
            }
            recyclerView?.adapter = adapter
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            // Opening quick reply marks the message read, swaps the reply button for the list
            // container and footer, and cancels the auto-dismiss so the panel stays up while the
            // user picks.
            replyLayout?.setOnClickListener(
                NotifyClickListener(msg, replyLayout, replyTV, replyIV, replyContainer, footerTV, footerIV, callBack, recyclerView, layoutManager, context)
            )
            inflate?.findViewById<IMInterceptEventLinearLayout>(R.id.notifloat_intercept_ll)
                ?.setInterceptChecker {
                    checkScroll(layoutManager, recordList)
                }
        }
        return inflate
    }

    /**
     * The custom view is chosen only for business id 1 or for a message whose send failed.
     */
    override fun useCustomNotifyView(msg: IMMessage): Boolean {
        val useCustom =
            msg.businessId == 1 || msg.sendFailed
        IMLogger.log(TAG, "[useCustomNotifyView] useCustomNotifyView=$useCustom")
        return useCustom
    }

    companion object {
        private const val TAG = "WhiteNotifyView"

        /**
         * The reply button's click (through NotifyClickListener, which passes the views in this
         * order and the clicked view last).
         */
        @JvmStatic
        fun handleReplyClick(
            msg: IMMessage, replyLayout: View, replyTV: View?, replyIV: View?, replyContainer: View?,
            footerTV: TextView?, footerIV: ImageView?, callBack: IMNotifyCusView.IMNotifyCusCallBack?,
            recyclerView: RecyclerView?, layoutManager: LinearLayoutManager, context: Context, view: View
        ) {
            IMMessageReadStatusManager.getInstance().ackHasReadMsg(msg)
            replyLayout.visibility = View.GONE
            replyTV?.visibility = View.GONE
            replyIV?.visibility = View.GONE
            replyContainer?.visibility = View.VISIBLE
            footerTV?.visibility = View.VISIBLE
            footerIV?.visibility = View.VISIBLE
            callBack?.cusRequestCancelDismissTask()
            IMTrackHelper.trackClick("ddim_fc_all_qkrply_ck", msg)
            // Posted so the list has laid out its rows before their heights are read; a row
            // not yet laid out counts as 0.
            recyclerView?.post {
                var maxListHeight = 0
                val listAdapter = recyclerView.adapter
                listAdapter ?: return@post
                val maxItemCount = 3
                // With three or more items the list is capped at three rows plus three 7.9dp
                // gaps, e.g. rows of 40px and a gap converting to 16px give 120 + 48 = 168px;
                // with fewer items the layout height is left unchanged.
                if (listAdapter.itemCount >= maxItemCount) {
                    maxListHeight = IntRange(
                        0,
                        Integer.min(maxItemCount, listAdapter.itemCount) - 1
                    ).sumOf { i ->
                        layoutManager.findViewByPosition(i)?.height ?: 0
                    }
                    recyclerView.layoutParams = recyclerView.layoutParams.apply {
                        height = maxListHeight + (DisplayUtil.dpToPx(context, 7.9f)) * 3
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null list. findLastVisibleItemPosition gives -1 when no row is visible,
     * so an empty list then also yields false.
     */
    private fun checkScroll(layoutManager: LinearLayoutManager, recordList: ArrayList<String>?): Boolean {
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        return recordList != null && (recordList.size <= lastPosition)
    }
}
