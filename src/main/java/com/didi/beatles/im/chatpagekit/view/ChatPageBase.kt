/*
 * Abstract base for chat page views that a presenter drives. Subclasses must supply the activity,
 * the root view, the message adapter, and the lifecycle and message handlers. The many optional
 * callbacks default to doing nothing. The base also holds a single host callback, so the page can
 * ask its host, such as IMChatPageActivity, to close through finishHost.
 */
package com.didi.beatles.im.chatpagekit.view

import android.app.Activity
import android.view.View
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.views.dialog.LocationAlterDialog
import mvp.BaseView

/**
 * 聊天页视图基类
 */
abstract class ChatPageBase : BaseView {

    interface HostCallBack {
        fun onFinishHost()
    }

    /**
     * Holds at most one callback, and each set replaces the previous one.
     */
    private var hostCallBack: HostCallBack? = null

    fun setHostCallBack(hostCallBack: HostCallBack) {
        this.hostCallBack = hostCallBack
    }

    /**
     * Unlike setHostCallBack, this accepts null, which lets subclasses detach the host.
     */
    protected fun setNullableHostCallBack(callBack: HostCallBack?) {
        this.hostCallBack = callBack
    }

    /**
     * Does nothing when no callback has been set.
     */
    fun finishHost() {
        hostCallBack?.onFinishHost()
    }

    abstract fun initView()

    abstract fun getActivity(): Activity?

    abstract fun getRootView(): View?

    abstract fun setPresenter(presenter: IMChatPagePresenter)

    /**
     * Optional callbacks default to empty bodies, so subclasses override only the events they
     * handle.
     */
    open fun resetMessages(messages: List<IMMessage>?) {}

    abstract fun appendMessage(message: IMMessage)

    open fun refreshMessages(messages: List<IMMessage>) {}

    abstract fun onViewCreated(enterType: Int?, enterExtension: Int?)

    abstract fun onViewStart()

    abstract fun onViewStop()

    abstract fun refreshView()

    open fun onSessionStatusChanged(session: IMSession?, isComplaining: Boolean) {}

    open fun onMessagesLoaded(messages: List<IMMessage>, hasMore: Boolean) {}

    abstract fun isActivityGone(): Boolean

    abstract fun updateMessage(message: IMMessage)

    abstract fun submitComplaint(complaintInfo: IMComplainTypeResponse.BodyBean.ComplaintInfoBean)

    abstract fun setMessageStatus(status: String?)

    open fun updateNotifyBars(extendInfo: IMSessionExtendInfo?) {}

    open fun handleTakePhoto() {}

    open fun showEmptyView() {}

    open fun openImagePreview(currentIndex: Int, imageList: ArrayList<String>, selectedImage: String?) {}

    open fun onMessagesSent(messages: List<IMMessage>) {}

    open fun onSessionChanged(oldSession: IMSession?, newSession: IMSession) {}

    open fun onSessionUpdated(session: IMSession?) {}

    open fun showCommonWordDialog(title: String?, content: String?,
                                   confirmText: String?, style: Int, flags: Int) {}

    open fun openScheme(url: String?) {}

    open fun setInputText(text: String?) {}

    open fun showToast(duration: Int, text: String) {}

    open fun showLocationDialog(locationAlter: String, callback: LocationAlterDialog.Callback) {}

    abstract fun getMessageAdapter(): MessageAdapter?

    open fun smoothScrollMessages(position: Int) {}

    open fun onViewDestroy() {}

    open fun onBackPressed() {}

    abstract fun onViewPause()

    open fun onViewResume2() {}

}
