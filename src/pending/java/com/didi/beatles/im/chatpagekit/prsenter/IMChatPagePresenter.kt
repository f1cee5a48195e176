/*
 * Callbacks that pass send and session-load results into the chat page presenter. TextSendCallback
 * logs text-send results and forwards them to an access callback on the main thread.
 * ImageSendCallback turns a loaded bitmap into an image message. SessionLoadCallback copies the
 * first loaded session onto the target, sets up the presenter in a fixed order, and then starts
 * the first page load.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import android.graphics.Bitmap
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.module.SessionListener
import com.didi.beatles.im.module.TextSendListener
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.utils.IMLogger
import com.didi.beatles.im.utils.LogMessageFormat
import com.didi.beatles.im.utils.MainThreadHelper
import com.didi.beatles.im.utils.imageloader.AccountUtils
import resource.ResourceUtil

/**
 * When callback is null, both outcomes are only logged. Otherwise the notification is posted to
 * the main thread, so it runs after the listener method has returned.
 */
class TextSendCallback(private val callback: IMAccessSendMessageCallback?) : TextSendListener {

    override fun onSuccess(message: IMMessage) {
        IMLogger.log(
            "IMChatPagePresenter",
            LogMessageFormat.format("[sendTextMessageNotInsertDb]  onSuccess")
        )
        callback?.let {
            MainThreadHelper.post { notifySuccessStatus(it, message) }
        }
    }

    override fun onError(content: String, errNo: Int, errMsg: String) {
        IMLogger.log(
            "IMChatPagePresenter",
            LogMessageFormat.format(
                "[sendTextMessageNotInsertDb] onError  errNo=",
                errNo, " |errMsg=", errMsg, " |msgContent=", content
            )
        )
        callback?.let {
            MainThreadHelper.post { notifyErrorStatus(it, errNo, content, errMsg) }
        }
    }

    private fun notifySuccessStatus(callback: IMAccessSendMessageCallback, message: IMMessage) {
        // Status 0 marks success, and the second argument carries the message id. On error, that
        // same argument carries the message content instead.
        callback.onSendStatusChanged(0, message.getMessageId(), null)
    }

    private fun notifyErrorStatus(
        callback: IMAccessSendMessageCallback,
        errNo: Int,
        content: String?,
        errMsg: String?
    ) {
        callback.onSendStatusChanged(errNo, content, errMsg)
    }
}


class ImageSendCallback(
    private val imageUrl: String?,
    private val imageKey: String?,
    private val presenter: IMChatPagePresenter
) : AccountUtils {

    override fun onStart() {}

    override fun onSuccess(bitmap: Bitmap?) {
        val width = bitmap?.width
        val height = bitmap?.height
        // All four values must be present. A null bitmap leaves width and height null, so nothing
        // is sent. A 640x480 bitmap sends width 640 and height 480.
        if (imageUrl != null && imageKey != null && width != null && height != null) {
            getMessageModel2(presenter)?.sendImageMessage(
                imageUrl, imageKey, width,
                height, presenter.getBusinessParam(), getSession(presenter)
            ) { updateImageList(presenter, it) }
        }
    }

    private fun updateImageList(presenter: IMChatPagePresenter, list: List<IMMessage>) {
        getChatView(presenter)?.updateImageList(list)
    }

    override fun onFailed() {
        IMLogger.log("IMChatPagePresenter", "[sendImageMessage] image send fail")
    }
}

class SessionLoadCallback(
    private val targetSession: IMSession,
    private val presenter: IMChatPagePresenter,
    private val sourceSession: IMSession,
    private val pageNum: Int?,
    private val pageSize: Int?
) : SessionListener {

    override fun onSessionLoad(data: List<IMSession>?) {
        // For null or empty data the target session keeps its current values, but the presenter
        // setup below still runs.
        if (data != null && data.isNotEmpty()) {
            val session = data[0]
            // Copy the loaded session's values onto the target session
            targetSession.apply {
                name = session.name
                extendInfo = session.extendInfo
                status = session.status
                icon = session.icon
                createTime = session.createTime
                unreadCount = session.unreadCount
                lastMessage = session.lastMessage
                sessionType = session.sessionType
                tag = session.tag
                chatType = session.chatType
                // This applies only when extendInfo is present. Read status turns on when ack
                // equals 1, so ack 0 gives false. Translation turns on when lag_ty is non-null.
                // Without extendInfo, both flags keep their previous values.
                session.extendInfo?.let { extend ->
                    supportMsgReadStatus = extend.ack == 1
                    this.supportTranslate = session.extendInfo?.lag_ty != null
                }
            }
        }
        setChatType(presenter, targetSession.chatType)

        // This checks the source session's type, not the target's. Type 4 takes the resource key
        // from the business param name, and any other type takes it from the chat type set just
        // above.
        if (sourceSession.sessionType == 4) {
            ResourceUtil.set(presenter.getBusinessParam().name)
        } else {
            ResourceUtil.set(getChatType(presenter))
        }

        // This must come after setChatType, because the config is looked up by the target's
        // session type together with that chat type.
        setBusinessConfig(
            presenter, com.didi.beatles.im.access.IMEngine.getInstance(
                com.didi.beatles.im.IMContextInfoHelper.getContext()
            ).getCurrentBusinessConfig(targetSession.sessionType, getChatType(presenter))
        )
        setSessionId(presenter, targetSession.sessionId)
        // The id is read back after setSessionId, so the push engine holds the same id the
        // presenter now uses.
        com.didi.beatles.im.access.core.IMPushEngine.holdMessageSessionId = getSessionId(presenter)
        // This runs last, so the page load sees the chat type, config and session id already set.
        onViewCreateLoad(presenter, pageNum, pageSize)
    }

    override fun onSessionOptionResult(sessionList: List<IMSession>?, resultCode: Int) {}

    override fun onSessionStatusUpdate(data: List<IMSession>?) {}
}
