/*
 * Renders a chat row that shows a session's do-not-disturb state and lets the user switch it.
 * onFindViewById binds the child views, reads the session from the card context and the forbid
 * config from the global model, then calls updateViews to choose the icon, label and tip. Tapping
 * the icon or label runs toggleForbidNotify, which asks the session model to flip the flag. Only
 * on success does it update the local session, show a toast and rerun updateViews. The
 * message-based hooks are empty, so the row reflects session state only.
 */
package com.didi.beatles.im.views.messageCard

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMConfigResponse
import com.didi.beatles.im.event.IMChatPageSmoothScrollEvent
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.SessionCallback
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.utils.IMToastHelper
import com.didi.beatles.im.utils.DisplayUtil
import com.didi.beatles.im.utils.imageloader.ImageLoader
import com.didi.beatles.im.utils.IMLogger
import com.didi.beatles.im.views.ToastHelper2
import com.didi.beatles.im.views.widget.TriangleView

import org.greenrobot.eventbus.EventBus

import status.StatusChecker

import tracking.EventTracker

/**
 * 免打扰消息视图
 */
class IMCloseNotifyView(context: Context, viewType: Int, adapter: MessageAdapter) :
    IMBaseRenderView<IMMsgCardCusView>(context, viewType, adapter) {
    private var rootLayout: ConstraintLayout? = null
    private var notifyIcon: ImageView? = null
    private var notifyText: TextView? = null
    private var contentText: TextView? = null
    private var triangleView: TriangleView? = null
    /**
     * Captured once at bind time; when null, updateViews hides every control.
     */
    private var session: IMSession? = null
    /**
     * Reused across toggles; showToast creates it lazily on first use.
     */
    private var toast: Toast? = null
    /**
     * Supplies the tip and toast texts; a null config or field skips that tip or toast.
     */
    private var forbidConfig: IMConfigResponse.ForbidConfig? = null

    companion object {}

    override fun onInflatView(group: ViewGroup?): View {
        return inflater.inflate(R.layout.bts_im_item_close_notify, group, false)
    }

    override fun onFindViewById() {
        rootLayout = findViewById(R.id.close_notify_root)
        notifyIcon = findViewById(R.id.close_notify_iv)
        notifyText = findViewById(R.id.close_notify_tv)
        contentText = findViewById(R.id.close_notify_content_tv)
        triangleView = findViewById(R.id.close_notify_content_triangle_view)
        // Session and config are read only here, so later changes in the global model show up only
        // after the view is bound again.
        session = cusContext?.session
        val globalModel = IMManager.getInstance().globalModel
        forbidConfig = globalModel?.forbidConfig

        updateViews()
    }

    override fun onSetUpView(message: IMMessage?) {}

    override fun onViewClick() {}

    override fun onUpdateView() {}

    private fun updateViews() {
        // Sessions that cannot be muted lose the icon and label (GONE), while the tip and triangle
        // turn INVISIBLE and keep their layout space.
        if (session == null || !session!!.isForbidCapable) {
            notifyIcon?.visibility = View.GONE
            notifyText?.visibility = View.GONE
            contentText?.visibility = View.INVISIBLE
            triangleView?.visibility = View.INVISIBLE
            return
        }

        // Sent on every updateViews call, including after each successful toggle.
        EventTracker.create("pub_ddim_im_notification_sw")
            .add("notify_state", session?.isForbidNotify)
            .send()

        notifyIcon?.visibility = View.VISIBLE
        notifyText?.visibility = View.VISIBLE

        // The muted look needs both the flag and the helper switch, so a muted session with the
        // helper disabled still shows the unmuted icon and label.
        if (session?.isForbidNotify == true && IMContextInfoHelper.isForbidHelperEnabled()) {
            ImageLoader.getInstance().display(R.drawable.bts_im_close_notify, notifyIcon)
            notifyText?.setText(R.string.im_has_forbid_helper_notify)
            val tip = forbidConfig?.forbidTip
            // An empty or missing tip leaves the tip views' visibility as it was.
            if (!TextUtils.isEmpty(tip)) {
                contentText?.visibility = View.VISIBLE
                triangleView?.visibility = View.VISIBLE
                contentText?.setText(tip)
            }
        } else {
            ImageLoader.getInstance().display(R.drawable.bts_im_open_notify, notifyIcon)
            notifyText?.setText(R.string.im_no_forbid_helper_notify)
            contentText?.visibility = View.INVISIBLE
            triangleView?.visibility = View.INVISIBLE
        }


        // Listeners are set again on each update and replace the earlier ones.
        notifyText?.setOnClickListener { toggleForbidNotify() }
        notifyIcon?.setOnClickListener { toggleForbidNotify() }
    }

    private fun toggleForbidNotify() {
        // Drops rapid repeated taps.
        if (StatusChecker.isFastClick()) {
            return
        }
        val sessionId = session?.sessionId
        val oldForbid = session?.isForbidNotify
        // Logs the state the toggle will produce: a currently unmuted session (false) logs true. A
        // missing session logs false.
        EventTracker.create("pub_ddim_im_notification_ck")
            .add("notify_after_state", session?.isForbidNotify == false)
            .send()
        IMLogger.d(
            "IMCloseNotifyView",
            "setForbidNotify " + session?.sessionId + " " + session?.isForbidNotify
        )
        // The event and log above still fire when the session is missing; only the request is
        // skipped.
        if (sessionId == null || oldForbid == null) return
        val manager = IMManager.getInstance().sessionModel
        manager?.updateForbidNotify(sessionId, !oldForbid, object : SessionCallback {
            override fun onSucceed() {
                // The local flag flips only after the server confirms, so a failed call leaves the
                // UI unchanged.
                session?.setForbidNotify(!oldForbid)
                if (oldForbid) {
                    forbidConfig?.cancelForbidToast?.let {
                        showToast(R.drawable.im_toast_succeed, it)
                    }
                } else {
                    // When muting, the chat scrolls by the tip's current height plus 10dp in
                    // pixels. For example, a 40px tip at density 2 gives 60px.
                    contentText?.let {
                        EventBus.getDefault()
                            .post(IMChatPageSmoothScrollEvent(it.height + DisplayUtil.dp2px(context, 10f)))
                    }
                    forbidConfig?.forbidToast?.let {
                        showToast(R.drawable.im_toast_succeed, it)
                    }
                }
                updateViews()
            }

            override fun onError(error: String?) {
                IMToastHelper.show(context, error)
            }
        })
    }

    private fun showToast(iconId: Int, text: String) {
        // The toast is created once with the first text; each call then shows it and sets its icon
        // and text.
        if (toast == null) {
            toast = ToastHelper2.makeToast(IMContextInfoHelper.getContext(), text, Toast.LENGTH_SHORT)
        }
        toast?.show()
        ToastHelper2.setIcon(toast, iconId)
        ToastHelper2.setText(toast, text)
    }
}
